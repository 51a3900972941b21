package com.quavivan.steer.view

import com.quavivan.ui.home.HomeTabFragment

/**
 * A home tab driven by a presenter: the licence dialog's action logs out, reselecting the tab
 * resets it.
 */
abstract class MvpFragment : HomeTabFragment() {

    abstract fun onLogout()

    abstract fun onReset()

    override fun onGooglePlayDownloadAction() = onLogout()

    override fun onTabReselected() = onReset()
}
