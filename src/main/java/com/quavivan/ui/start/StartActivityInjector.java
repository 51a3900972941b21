/*
 * Writes the injected StartPresenter into StartActivity's package-private presenter field.
 */
package com.quavivan.ui.start;

public abstract class StartActivityInjector {
    public static void injectPresenter(StartActivity activity, StartPresenter presenter) {
        activity.presenter = presenter;
    }
}
