/*
 * Holds the SteersViewModel fully qualified class name as a mutable static string.
 */
package com.quavivan.steer.viewmodel;

public abstract class SteersViewModelRefs {
    public static String steersViewModelRef = "com.quavivan.steer.viewmodel.SteersViewModel";
}
