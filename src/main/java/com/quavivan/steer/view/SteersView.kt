package com.quavivan.steer.view

import com.quavivan.steer.model.Steer
import com.quavivan.ui.base.BaseView

/**
 * The steers tab as SteersPresenter sees it.
 */
interface SteersView : BaseView {
    fun showSteers(steers: List<Steer>)
    fun onLogout()
    fun onReset()
    fun onFlowError()
}
