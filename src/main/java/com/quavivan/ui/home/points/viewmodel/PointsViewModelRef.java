/*
 * Holds the same points view model class name string as PointsViewModelName, also in a mutable
 * static.
 */
package com.quavivan.ui.home.points.viewmodel;

public abstract class PointsViewModelRef {

    public static String viewModelClassName = "com.quavivan.ui.home.points.viewmodel.PointsScreenViewModel";
}
