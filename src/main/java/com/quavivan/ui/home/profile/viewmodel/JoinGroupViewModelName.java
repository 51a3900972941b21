/*
 * Holds the fully qualified join group view model class name in a mutable static string.
 */
package com.quavivan.ui.home.profile.viewmodel;

public abstract class JoinGroupViewModelName {
    public static String viewModelClassName = "com.quavivan.ui.home.profile.viewmodel.JoinGroupScreenViewModel";
}
