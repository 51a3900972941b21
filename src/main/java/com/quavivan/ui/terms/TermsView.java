/*
 * Actions TermsActivity exposes: opening a URL, asking to confirm leaving, and going on to the
 * home screen.
 */
package com.quavivan.ui.terms;

import com.quavivan.ui.base.BaseView;

public interface TermsView extends BaseView {
    void browseTo(String query);
    void showBackConfirmation();
    @Override void openHomeAfterTerms();
}
