/*
 * Drives a single steer screen: it loads a stored steer by id, hands its web URL or its HTML to
 * the attached view and tints the screen to match. On completion it either stores the answer or
 * deletes the steer, then queues a one-time sync. Work runs in launched coroutines, and since the
 * view may be detached, every view call is null-safe.
 */
package com.quavivan.steer.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import com.quavivan.R
import com.quavivan.data.DataManager
import com.quavivan.steer.model.Steer
import com.quavivan.steer.network.SteerSyncScheduler
import com.quavivan.ui.base.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.AppLog

class SteerPresenter @Inject constructor(
    dataManager: DataManager,
    appCtx: Context,
    private val steerSyncService: SteerSyncScheduler
) :
    BasePresenter<SteerView>(dataManager, appCtx) {

    /**
     * A blank answer is only logged, with nothing saved or synced, yet onSteerComplete still runs,
     * so the screen closes either way; for a non-blank answer the save comes before the sync is
     * queued.
     */
    fun continueClicked(ctx: Activity, steerId: Int, json: String) {
        AppLog.v { "continueClicked: $json" }
        launch {
            if (json.isNotBlank()) {
                dataManager.saveSteerResponse(steerId, json)
                steerSyncService.enqueueOneTime()
            } else {
                AppLog.wtf { "Empty response Json($json) supplied as an answer for steer $steerId!" }
            }
            view?.onSteerComplete()
        }
    }

    /**
     * No answer is saved for a predict steer: its stored row, if found, is deleted and a sync is
     * queued. onSteerComplete is called right after launching, so it does not wait for the delete.
     */
    fun continueClickedForPredictSteer(ctx: Activity, steerId: Int) {
        AppLog.v { "continueClicked for predict steer" }
        launch {
            dataManager.getSteerById(steerId)?.let { steer ->
                dataManager.deleteSteerFromDb(steer)
            }
            steerSyncService.enqueueOneTime()
        }
        view?.onSteerComplete()
    }

    /**
     * Needs an attached view, which checkViewAttached checks first. A missing steer is turned into
     * an exception so that it and any lookup failure share one path: logged and reported, with
     * nothing shown.
     */
    fun loadSteer(steerId: Int) {
        checkViewAttached()
        launch {
            try {
                val steer = dataManager.getSteerById(steerId)
                    ?: throw Exception("Steer not found")
                AppLog.v { "Got a single steer: $steer" }
                showSteer(steer)
                AppLog.v { "get steer complete" }
            } catch (exception: Exception) {
                AppLog.w { "Error showing steer " + steerId }
                reportError(exception)
            }
        }
    }

    fun showSteer(steer: Steer) {
        AppLog.v("Got steer: %s", steer)
        if (steer.isPredictSteer) {
            val url = steer.webviewUrl
            view?.loadPredictUrl(url)
            val activity = view as? Activity
            // From API 35 the content background is tinted instead of the status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                activity?.findViewById<View>(android.R.id.content)
                    ?.setBackgroundColor(appCtx.getColor(R.color.white))
            } else {
                activity?.window?.statusBarColor = appCtx.getColor(R.color.white)
            }
        } else {
            val html = steer.html
            val baseUrl = steer.baseUrl

            view?.loadHtml(html, "https://$baseUrl")
            val activity = view as? Activity
            // From API 35 the content background is tinted instead of the status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                activity?.findViewById<View>(android.R.id.content)
                    ?.setBackgroundColor(appCtx.getColor(R.color.primary_dark))
            } else {
                activity?.window?.statusBarColor = appCtx.getColor(R.color.primary_dark)
            }
        }
    }

    fun logSteerDisplayed() {
        AppLog.v { "SteerDisplayed" }
    }


}
