/*
 * Streams unanswered steers from DataManager to the attached view and posts a scroll-to-top event
 * on request. loadSteers collects the flow on the presenter's own scope, pushing each emitted list
 * to the view. An error ends the collection and goes through handleFlowErrors, which only logs
 * cancellation and IllegalStateException but reports anything else and tells the view.
 */
package com.quavivan.steer.view

import android.content.Context
import com.quavivan.data.DataManager
import com.quavivan.ui.base.BasePresenter
import com.quavivan.util.EventBusHelper
import events.ScrollToTopEvent
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.AppLog

class SteersPresenter @Inject constructor(
    dataManager: DataManager,
    context: Context,
    private val eventBusHelper: EventBusHelper
) :
    BasePresenter<SteersView>(dataManager, context) {

    /**
     * The scroll goes out as an event-bus post, so the view itself is not touched here.
     */
    fun scrollToTop() {
        eventBusHelper.post(ScrollToTopEvent())

    }

    /**
     * catch sees only upstream errors, here from the DataManager flow and from the onEach that
     * calls showSteers; after one, the flow completes, so no more lists arrive until loadSteers is
     * called again.
     */
    private fun <T> Flow<T>.handleFlowErrors(): Flow<T> = catch { error ->
        AppLog.w(error, "Got error in steers flow")
        if (error is CancellationException) {
            AppLog.i { "Ignoring job cancellation" }
        } else if (error is IllegalStateException) {
            AppLog.i { "Ignoring IllegalStateException - room cursor issue?" }
        } else {
            reportError(error)
            view?.onFlowError()
        }
    }

    fun loadSteers() {
        dataManager.getAllSteersThatHaveNotBeenAnswered()
            .onEach { steers ->
                AppLog.d { "Got ${steers.size} steers:$steers" }
                view?.showSteers(steers)
            }
            .handleFlowErrors()
            .launchIn(this)
    }
}
