/*
 * Holds the fully qualified account screen view model class name in a mutable static string.
 */
package com.quavivan.ui.home.profile.viewmodel;

public abstract class AccountViewModelName {

    public static String viewModelClassName = "com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel";
}
