/*
 * Holds the fully qualified points screen view model class name in a mutable static string.
 */
package com.quavivan.ui.home.points.viewmodel;

public abstract class PointsViewModelName {
    public static String viewModelClassName = "com.quavivan.ui.home.points.viewmodel.PointsScreenViewModel";
}
