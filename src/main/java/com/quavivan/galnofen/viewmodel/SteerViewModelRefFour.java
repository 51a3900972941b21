/*
 * Holds a view model class name string, the same value as SteerViewModelRefThree.
 */
package com.quavivan.galnofen.viewmodel;

public abstract class SteerViewModelRefFour {

    public static String viewModelClassName =
            "com.quavivan.galnofen.viewmodel.i";

}
