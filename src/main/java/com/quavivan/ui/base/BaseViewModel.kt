/*
 * Base ViewModel for screens, giving them coroutine launching, navigation and UI commands such as
 * toasts, progress and error dialogs. Most navigation calls forward to navigationEventPublisher.
 * sendNavigationEvent instead queues a destination on a buffered channel that a collector reads
 * through eventsFlow. loadData runs the overridable loadPageSpecificData in the background, and
 * the empty open hooks let subclasses react to page events. showErrorDialog expires the session on
 * unauthorized errors. Any other error is logged and published as a ShowErrorDialog command.
 */
package com.quavivan.ui.base

import android.util.Log
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.quavivan.R
import com.quavivan.common.navigation.provider.NavLocation
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.data.DataManager
import com.quavivan.event.BackgroundSessionExpiredEvent
import com.quavivan.exception.ErrorUtils
import command.ShowErrorDialog
import command.ShowToast
import command.UiCommand
import contract.ViewContract
import com.ramcosta.composedestinations.spec.Direction as Destination
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.logging.AppLog

abstract class BaseViewModel(
    val dataManager: DataManager,
    val navigationEventPublisher:AppNavigator = AppNavigator()
) : ViewModel(), ViewContract {

    var arguments: Bundle? = null
    /**
     * With BUFFERED capacity, send suspends only when the buffer is full; receiveAsFlow hands each
     * destination to just one collector.
     */
    protected val eventChannel = Channel<Destination>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()
    override val location: NavLocation = NavLocation.DEFAULT

    /**
     * Checked by watchConsumerForChanges; false makes that call return at once.
     */
    open val isConsumerMonitorEnabled: Boolean = true

    open fun onPageEntered() {}

    open fun onPageShown() {}

    open fun onBackPressed() {}

    open fun clearSession() {}

    // ---------------------------------------------------------------------------------------------
    // Life-Cycle Methods
    // ---------------------------------------------------------------------------------------------

    open suspend fun loadPageSpecificData() {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "No loadPageSpecificData specified for $this")
        }
    }

    /**
     * Calls the member launch below, so the load runs on Dispatchers.IO and is cancelled when the
     * ViewModel is cleared.
     */
    fun loadData() {
        launch{
            loadPageSpecificData()
        }
    }

    /**
     * While enabled, this suspends for as long as monitorConsumer does.
     */
    suspend fun watchConsumerForChanges() {
        if (isConsumerMonitorEnabled) {
            dataManager.monitorConsumer(this)
        }
    }

    /**
     * Inside this class, unqualified launch calls resolve here, so they default to Dispatchers.IO
     * rather than viewModelScope's main dispatcher.
     */
    fun launch(
        context: CoroutineContext = Dispatchers.IO,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit)=
        viewModelScope.launch(context = context, start = start, block = block)

    fun sendNavigationEvent(destination: Destination)  {
        // Calls viewModelScope.launch directly, so it keeps the scope's own dispatcher and not the
        // IO default above.
        viewModelScope.launch{
            eventChannel.send(destination)
        }
    }

    /**
     * The event is posted only after logout and the toast, so subscribers see the logged-out
     * state.
     */
    private fun expireSession() {
        launch {
            dataManager.logout()
            toast(R.string.login_again)
            EventBus.getDefault().post(BackgroundSessionExpiredEvent())
        }
    }

    open fun closeActivity() {
        navigationEventPublisher.navigateToDefault()
    }


    fun navigate(id: Int) =
        navigationEventPublisher.navigateToId(id = id)


    fun navigate(screenPath: String) =
        navigationEventPublisher.navigateToScreenPath(screenPath)


    fun navigateBack(toPath: String, inclusive:Boolean?= null) =
        navigationEventPublisher.navigateToPath(toPath, inclusive)

    fun navigateBack(popUpTo:Int? = null, inclusive: Boolean? = null) =
        navigationEventPublisher.navigatePopUp(popUpTo, inclusive)

    fun navigate(directions: NavDirections){
        navigationEventPublisher.navigateToDirections(directions = directions)
    }

    override fun navigateTo(location: NavLocation, path: String?) {
        navigationEventPublisher.navigateTo2(location, path)
    }

    /**
     * Unauthorized errors show no dialog; they end the session through expireSession instead.
     */
    protected open fun showErrorDialog(e: Throwable) {

        if (ErrorUtils.isUnauthorized(e)) {
            expireSession()
        } else {
            // Unlike the presenter, the message is passed on unresolved, with no Context lookup.
            val message = ErrorUtils.errorMessageFor(e)
            val details = "showing ErrorDialog:$message"

            // Uses the same log levels as the presenter: ASSERT for retryable errors and WARN for
            // the rest.
            if (ErrorUtils.isRetryable(e)) {
                if (AppLog.isLoggable(Log.ASSERT, null)) {
                    AppLog.log(Log.ASSERT, null, e, details)
                }
            } else {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, e, details)
                }
            }
            publish(ShowErrorDialog(message))
        }

    }

    /**
     * UI commands and progress all go through the same navigator, not through eventChannel.
     */
    fun publish(command: UiCommand) {
        navigationEventPublisher.postCommand(command)
    }
    fun showProgress(message: Any? = null) {
        navigationEventPublisher.showProgress(message)
    }

    fun hideProgress() {
        navigationEventPublisher.hideProgress()
    }

    /**
     * The message is passed on as is, whatever its type.
     */
    fun toast(message: Any) {
        publish(
            ShowToast(
                message = message
            )
        )
    }
//=================================================================================================================================================
//                                          ---------------- TMP STUBS ----------------
//=================================================================================================================================================

    fun TODO(msg: String) {
        val message = "Not yet implemented:$msg"
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, null, message)
        }
        toast(message)
    }
}
