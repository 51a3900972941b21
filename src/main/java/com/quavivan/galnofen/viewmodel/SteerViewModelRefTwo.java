/*
 * Holds a view model class name string, the same value as SteerViewModelRefOne.
 */
package com.quavivan.galnofen.viewmodel;

public abstract class SteerViewModelRefTwo {

    public static String viewModelClassName =
            "com.quavivan.galnofen.viewmodel.e";

}
