/*
 * Presenter for the home screen: attaching a view starts a coroutine that first runs the data
 * manager's startup tasks and then fetches redemptions, in that order. Consumer monitoring is
 * switched off for this presenter.
 */
package com.quavivan.ui.home

import android.content.Context
import com.quavivan.data.DataManager
import com.quavivan.redemption.service.RedemptionService
import com.quavivan.ui.base.BasePresenter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomePresenter(dataManager: DataManager, context: Context, private val redemptionService: RedemptionService)
    : BasePresenter<HomeView>(dataManager, context){

    override val isConsumerMonitorEnabled : Boolean
        get() = false

    override fun attachView(mvpView: HomeView) {
        super.attachView(mvpView)

        launchStartUpTasks()
    }

    /**
     * Launched again on every attachView call, in GlobalScope with coroutineContext, so its scope
     * is not tied to this presenter.
     */
    private fun launchStartUpTasks() = GlobalScope.launch(coroutineContext) {
        // startup tasks
        dataManager.startupTasks()
        redemptionService.fetchRedemptions()
    }
}
