/*
 * Assigns a SteerPresenter to a GalnoFenActivity's presenter field, with no checks or null
 * handling.
 */
package com.quavivan.galnofen.view;

import com.quavivan.steer.view.SteerPresenter;

public abstract class GalnoFenPresenterInjector {

    public static void injectPresenter(GalnoFenActivity activity, SteerPresenter presenter){
        activity.presenter = presenter;
    }
}
