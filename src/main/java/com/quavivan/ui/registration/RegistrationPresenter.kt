/*
 * Runs a multi-step sign-up and profile form whose values live in PrefsHelper. onNextClicked
 * either moves on a step or calls submit. submit either pushes an edited profile (updateUser) or
 * creates a new account (register). After a successful registration it stores the returned token,
 * refreshes the consumer from the cloud and passes the result to handleConsumerTerms. Every Rx
 * chain runs on the io scheduler, delivers on the main thread and is handed to addDisposable. The
 * validators signal failure by throwing LocalizedException, which validateStep catches and turns
 * into view state.
 */
package com.quavivan.ui.registration

import android.content.Context
import app.analytics.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import app.date.CalendarDate
import app.logging.AppLog
import com.google.gson.JsonObject
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.event.BirthdateUpdateManager
import com.quavivan.event.GenderUpdateManager
import com.quavivan.startup.service.StartupAnalyticsService
import com.quavivan.ui.LocalizedException
import com.quavivan.ui.base.BaseValidationPresenter
import com.quavivan.util.AppUtils
import com.quavivan.util.LicenseChecker
import io.reactivex.schedulers.Schedulers

class RegistrationPresenter(
    dataManager: DataManager,
    private val prefsHelper: PrefsHelper,
    appCtx: Context,
    private val licenseManager: LicenseChecker,
    private val genderUpdateManager: GenderUpdateManager,
    private val birthdateUpdateManager: BirthdateUpdateManager,
    private val appsFlyerService: AnalyticsTracker,
    private val startupAnalyticsService: StartupAnalyticsService
) : BaseValidationPresenter<RegistrationView>(dataManager, appCtx) {
    /**
     * Only submit calls this, and only when the view reports neither a valid form nor complete
     * input.
     */
    private fun register() {
        view?.showMessageRes(R.string.registering)
        val cs = buildConsumer()
        // This runs before the request is subscribed, so whatever it sets on the demographics
        // object goes out with the consumer.
        licenseManager.populateDemographics(cs.demographics)
        dataManager.registerConsumer(cs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ this.onRegistrationSuccess(it) }, { this.handleError(it) }).also {
                addDisposable(it)
            }
    }

    private fun onRegistrationSuccess(jsonObject: JsonObject) {
        view?.hideProgress()
        when {
            // Progress is hidden before this check, so it is cleared whether or not a token came
            // back.
            hasAuthenticationToken(jsonObject) -> {
                val auth = jsonObject.get("authentication_token").asString
                prefsHelper.apiToken = auth
                prefsHelper.loginEmail = "${prefsHelper.email}"
                view?.hideContent()
                trackRegistrationComplete()
                // A failed refresh still leaves the app via navigateAfterTerms(false) rather than an
                // error dialog.
                dataManager.updateConsumerFromCloudAndPushSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ this.handleConsumerTerms(it) }, { this.onUpdateConsumerError(it) }).also {
                        addDisposable(it)
                    }

                // This runs right after the refresh is subscribed and does not wait for it to
                // finish.
                startupAnalyticsService.setCustomUserProperties()
            }
            else -> {
                AppLog.wtf("No token found?!")
                view?.showMessage("No token found")
            }
        }
        AppLog.d("Completed...")
    }

    private fun onUpdateUserComplete() {
        genderUpdateManager.onGenderUpdateComplete()
        // This is reached only through updateUser's success path, so both managers are notified
        // only after the push succeeds.
        birthdateUpdateManager.onBirthdateUpdateComplete("redemption")
        view?.clearErrors()
    }

    private fun onUpdateConsumerError(e: Throwable) {
        AppLog.e(e, "Error updating consumer")
        navigateAfterTerms(false)
    }

    fun onNextClicked() {
        view?.run {
            // The last step is 3 when editing an existing or complete profile and 5 for a new
            // registration. For example, a new user at stepIndex 4 gets finalStep 5, so
            // showErrorResource(5) runs; at stepIndex 5 submit runs.
            val finalStep = if (isFormValid() || isInputComplete()) 3 else 5
            when {
                stepIndex == finalStep -> submit()
                else -> showErrorResource(stepIndex + 1)
            }
        }
    }

    private fun buildConsumer(): Consumer {
        val cs = Consumer()
        // The string template turns a null pref into the text "null" rather than leaving the field
        // null.
        cs.firstName = "${prefsHelper.firstName}"
        cs.lastName = "${prefsHelper.lastName}"
        cs.email = "${prefsHelper.email}"
        // Unlike the fields above, a null password stays null.
        cs.password = prefsHelper.password?.toString()
        return cs
    }

    fun submit() {
        view?.run {
            when {
                // This uses the same condition that picks finalStep 3 in onNextClicked, so a form
                // ending at step 3 updates and one ending at step 5 registers.
                isFormValid() || isInputComplete() -> updateUser()
                else -> register()
            }
        }
    }

    private fun validateEmail(email: CharSequence?) {
        // Checks run in order and the first failure throws, so an empty email reports
        // error_email_blank, not the format error.
        requireNonEmpty(email, R.string.error_email_blank)
        requireValidEmail(email, R.string.error_email_invalid)
        requireMaxLength(email, 255, R.string.error_email_long)
    }

    private fun validatePassword(pw: CharSequence?) {
        requireNonEmpty(pw, R.string.error_password_blank)
        requireMinLength(pw, 6, R.string.error_password_short)
        requireMaxLength(pw, 255, R.string.error_password_long)
        requireLettersAndDigits(pw, R.string.error_password_invalid)
    }

    /**
     * Returns whether stepToValidate passes and updates the view to match. In full mode the checks
     * run in a fixed order and mark the step valid once its checkpoint is reached, so a later
     * failure leaves an earlier step valid. For example, with stepToValidate 0 and an under-18
     * birth date, the names pass and set step1Valid; the date check then throws. The method
     * returns true, but isComplete stays as passed in.
     */
    fun validateStep(
        stepToValidate: Int,
        show: Boolean,
        isRegistration: Boolean,
        isValid: Boolean
    ): Boolean {
        var step1Valid = false
        var isComplete = isValid

        try {
            if (isValid || isRegistration) {
                validateFirstName(prefsHelper.firstName)
                validateLastName(prefsHelper.lastName)
                if (stepToValidate == 0) step1Valid = true
                // Gender, postcode and PayPal email are required only when isRegistration is true.
                // When only isValid is set, empty values pass.
                validateGender(prefsHelper.gender, isRegistration)
                validateDateOfBirth(prefsHelper.birthDate)
                if (stepToValidate == 1) step1Valid = true
                validatePostcode(prefsHelper.postcode, isRegistration)
                if (stepToValidate == 2) step1Valid = true
                validatePaypalEmail(prefsHelper.paypal, isRegistration)
                if (stepToValidate == 3) step1Valid = true
                // This is reached only when every full check passed.
                isComplete = true
            } else {
                // Steps 0-3 need no check here; 4 checks the names, 5 the email and password.
                when (stepToValidate) {
                    5 -> {
                        validateEmail(prefsHelper.email)
                        validatePassword(prefsHelper.password)
                        step1Valid = true
                    }
                    4 -> {
                        validateFirstName(prefsHelper.firstName)
                        validateLastName(prefsHelper.lastName)
                        step1Valid = true
                    }
                    // In this mode steps 0–3 pass without any check.
                    2, 3, 0, 1 -> step1Valid = true
                }
            }
        } catch (e: LocalizedException) {
            AppLog.e(e, "Error checking data:%s", e.message)
            view?.run {
                // The error is always logged but shown only when show is true.
                if (show) showException(e)
            }
        }
        view?.run {
            setNextEnabled(step1Valid)
            // isComplete starts as isValid, so a caller that passes isValid true keeps it true
            // even when a check throws.
            setLoading(isComplete)
            // The step state is set for the index after stepToValidate.
            setStepState(stepToValidate + 1, step1Valid)
        }
        return step1Valid
    }

    private fun validateFirstName(firstName: CharSequence?) {
        requireNonEmpty(firstName, R.string.error_first_name)
        requireMaxLength(firstName, 255, R.string.error_first_name_long)
    }

    private fun validateLastName(lastName: CharSequence?) {
        requireNonEmpty(lastName, R.string.error_last_name)
        requireMaxLength(lastName, 255, R.string.error_last_name_long)
    }

    private fun validateGender(gender: CharSequence?, isRegistration: Boolean) {
        if (isRegistration) {
            requireNonEmpty(gender, R.string.error_gender)
            requireNotNa(gender, R.string.error_gender)
        }
    }

    private fun validateDateOfBirth(d: CalendarDate?) {
        requireNonNull(d, R.string.error_dob_blank)
        // A birth date later than eighteenYearsAgo fails. A date equal to it passes, because only
        // isAfter is tested.
        if (d!!.isAfter(CalendarDate.eighteenYearsAgo())) {
            throw LocalizedException(R.string.error_dob_min)
        }
    }

    private fun validatePostcode(postcode: CharSequence?, isRegistration: Boolean) {
        if (isRegistration) {
            requireNonEmpty(postcode, R.string.error_postcode)
        }
        // When a postcode is present, its format is checked even outside registration.
        if (!AppUtils.isNullOrEmpty(postcode)) {
            requireValidFormat(postcode, R.string.error_postcode)
        }
    }

    private fun validatePaypalEmail(email: CharSequence?, isRegistration: Boolean) {
        if (isRegistration) {
            requireNonEmpty(email, R.string.error_paypal_email_blank)
        }
        // When a PayPal email is present, its format and length are checked whatever
        // isRegistration is.
        if (!AppUtils.isNullOrEmpty(email)) {
            requireValidEmail(email, R.string.error_email_invalid)
            requireMaxLength(email, 255, R.string.error_email_long)
        }
    }

    private fun trackRegistrationComplete() {
        appsFlyerService.logEvent("af_complete_registration")
    }

    private fun hasAuthenticationToken(jsonObject: JsonObject): Boolean {
        return jsonObject.has("authentication_token")
    }

    private fun updateUser() {
        // This pushes the whole consumer held in prefs. doFinally hides the progress after both
        // success and error.
        dataManager.setConsumerAndPush(prefsHelper.consumer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.run { showMessageRes(R.string.updating) } }
            .doFinally { view?.hideProgress() }
            .subscribe({ this.onUpdateUserComplete() }, { this.handleError(it) }).also {
                addDisposable(it)
            }
    }
}
