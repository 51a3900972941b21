/*
 * Holds the same account view model class name string as AccountViewModelName, also in a mutable
 * static.
 */
package com.quavivan.ui.home.profile.viewmodel;

public abstract class AccountViewModelRef {

    public static String viewModelClassName = "com.quavivan.ui.home.profile.viewmodel.AccountScreenViewModel";
}
