/*
 * Holds the same join group view model class name as JoinGroupViewModelName, also in a mutable
 * static.
 */
package com.quavivan.ui.home.profile.viewmodel;

public abstract class JoinGroupViewModelRef {

    public static String viewModelClassName = "com.quavivan.ui.home.profile.viewmodel.JoinGroupScreenViewModel";
}
