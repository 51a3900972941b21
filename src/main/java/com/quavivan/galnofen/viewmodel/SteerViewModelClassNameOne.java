/*
 * Holds a view model class name string, the same value as SteerViewModelClassNameTwo.
 */
package com.quavivan.galnofen.viewmodel;

public abstract class SteerViewModelClassNameOne {
    public static String viewModelClassName = "com.quavivan.galnofen.viewmodel.a";
}
