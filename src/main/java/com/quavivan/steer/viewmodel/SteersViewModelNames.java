/*
 * Holds the SteersViewModel fully qualified class name as a mutable static string.
 */
package com.quavivan.steer.viewmodel;

public abstract class SteersViewModelNames {
    public static String steersViewModelName = "com.quavivan.steer.viewmodel.SteersViewModel";
}
