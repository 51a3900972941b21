/*
 * Presenter base whose require methods each test one input rule and throw LocalizedException
 * carrying the caller's error resource id. A caller can run several checks in sequence and stops
 * at the first failure. navigateAfterTerms casts the view to BaseScreenView and calls either
 * openHomeAfterTerms or showEmptyState, depending on the demographics flag taken from the
 * Consumer.
 */
package com.quavivan.ui.base;

import android.content.Context;
import android.util.Patterns;

import com.quavivan.data.DataManager;
import com.quavivan.data.model.Consumer;
import com.quavivan.ui.LocalizedException;
import com.quavivan.util.AppUtils;
import com.quavivan.util.TextUtils;

import app.logging.AppLog;

public abstract class BaseValidationPresenter<V extends BaseView> extends BasePresenter<V> {

    public BaseValidationPresenter(DataManager dataManager, Context applicationContext) {
        super(dataManager, applicationContext);
    }

    protected void requireValidEmail(CharSequence value, int errRes) throws LocalizedException {
        // Matches the platform EMAIL_ADDRESS pattern against the whole value, so leading or
        // trailing spaces fail.
        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            throw new LocalizedException(errRes);
        }
    }

    protected void requireMaxLength(CharSequence value, int max, int errRes) throws LocalizedException {
        // Both length limits are inclusive: with max 10, length 10 passes and 11 throws; with min
        // 8, length 8 passes and 7 throws.
        if (value.length() > max) {
            throw new LocalizedException(errRes);
        }
    }

    protected void requireMinLength(CharSequence value, int min, int errRes) throws LocalizedException {
        if (value.length() < min) {
            throw new LocalizedException(errRes);
        }
    }

    protected void requireNonEmpty(CharSequence value, int errRes) throws LocalizedException {
        if (AppUtils.isEmpty(value)) {
            throw new LocalizedException(errRes);
        }
    }

    protected void requireNotNa(CharSequence value, int errRes) throws LocalizedException {
        // Only the exact lowercase value na fails; NA, or na with surrounding spaces, passes.
        if ("na".contentEquals(value)) {
            throw new LocalizedException(errRes);
        }
    }

    protected void requireNonNull(Object value, int errRes) throws LocalizedException {
        if (value == null) {
            throw new LocalizedException(errRes);
        }
    }

    /**
     * Every character that is not a digit counts as a letter, so spaces and symbols satisfy the
     * letter half: ab1 and !1 pass, 1234 and abc fail, and an empty value fails because neither
     * flag is set. The loop stops as soon as both flags are set.
     */
    protected void requireLettersAndDigits(CharSequence value, int errRes) throws LocalizedException {
        boolean hasLetters = false;
        boolean hasDigits = false;
        for (int i = 0; i < value.length(); i++) {
            if (Character.isDigit(value.charAt(i))) {
                hasDigits = true;
            } else {
                hasLetters = true;
            }
            if (hasLetters && hasDigits) {
                break;
            }
        }
        if (!hasLetters || !hasDigits) {
            throw new LocalizedException(errRes);
        }
    }

    protected void requireValidFormat(CharSequence value, int errRes) throws LocalizedException {
        if (!TextUtils.isValidFormat(value)) {
            throw new LocalizedException(errRes);
        }
    }

    protected void handleConsumerTerms(Consumer consumer) {
        navigateAfterTerms(consumer.isDemographicsEnabled());
    }

    protected void navigateAfterTerms(boolean demoEnabled) {
        // The view must be a BaseScreenView in both branches, or the cast throws
        // ClassCastException.
        if (demoEnabled) {
            AppLog.info("Terms agreed - navigating to home");
            ((BaseScreenView) getView()).openHomeAfterTerms();
            return;
        }
        AppLog.info("Terms NOT agreed - navigating to terms intro");
        ((BaseScreenView) getView()).showEmptyState();
    }
}
