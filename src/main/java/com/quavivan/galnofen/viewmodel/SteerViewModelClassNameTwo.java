/*
 * Holds a view model class name string, the same value as SteerViewModelClassNameOne.
 */
package com.quavivan.galnofen.viewmodel;

public abstract class SteerViewModelClassNameTwo {
    public static String viewModelClassName =
            "com.quavivan.galnofen.viewmodel.a";
}
