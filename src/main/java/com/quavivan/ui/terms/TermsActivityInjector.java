/*
 * Writes the injected TermsPresenter into TermsActivity's package-private presenter field.
 */
package com.quavivan.ui.terms;

public abstract class TermsActivityInjector {
    public static void injectPresenter(TermsActivity activity, TermsPresenter presenter) {
        activity.presenter = presenter;
    }
}
