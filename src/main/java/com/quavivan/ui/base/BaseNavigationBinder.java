/*
 * Static setter that assigns a NavigationListener to the navigationListener field of a
 * ViewModelFragment from code in this package.
 */
package com.quavivan.ui.base;

import com.quavivan.common.navigation.service.NavigationListener;

public abstract class BaseNavigationBinder {

    public static void setNavigationListener(ViewModelFragment viewModelFragment, NavigationListener navigationListener) {
        viewModelFragment.navigationListener = navigationListener;
    }
}
