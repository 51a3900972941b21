/*
 * Declares what a registration screen exposes: form and input checks, loading and next-button
 * state, per-step completion, the current step index, and ways to show or clear messages and
 * errors.
 */
package com.quavivan.ui.registration;

import com.quavivan.ui.LocalizedException;
import com.quavivan.ui.base.BaseScreenView;

public interface RegistrationView extends BaseScreenView {
    boolean isFormValid();

    void setLoading(boolean loading);

    void setNextEnabled(boolean enabled);

    /**
     * Marks the step given by index as complete or not; getStepIndex reports the step currently
     * shown.
     */
    void setStepState(int step, boolean isComplete);

    @Override
    void showMessageRes(int messageRes);

    @Override
    void showMessage(String message);

    /**
     * Errors can be passed as a LocalizedException or as a string resource id; showMessage and
     * showMessageRes cover plain messages.
     */
    void showException(LocalizedException exception);

    void showErrorResource(int stringRes);

    boolean isInputComplete();

    int getStepIndex();

    void clearErrors();

    @Override
    void hideProgress();
}
