/*
 * Holds a view model class name string, the same value as SteerViewModelRefFour.
 */
package com.quavivan.galnofen.viewmodel;

public abstract class SteerViewModelRefThree {

    public static String viewModelClassName =
            "com.quavivan.galnofen.viewmodel.i";

}
