/*
 * Holds a view model class name string, the same value as SteerViewModelRefTwo.
 */
package com.quavivan.galnofen.viewmodel;

public abstract class SteerViewModelRefOne {

    public static String viewModelClassName =
            "com.quavivan.galnofen.viewmodel.e";

}
