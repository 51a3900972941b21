package com.quavivan.common.navigation.service

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import com.quavivan.EmailVerifiedDestinations
import com.quavivan.R
import com.quavivan.common.navigation.provider.NavLocation
import com.quavivan.ui.base.SingleEvent
import app.logging.AppLog
import command.UiCommand
import ia.NavCommand
import ia.ProgressState

/**
 * Publishes navigation events, commands and progress state for a view to observe.
 * Use this with a [ViewModel] to emit the commands.
 */
open class AppNavigator {

    /**
     * Starts as Hidden, so a view that begins observing receives a hidden progress state at once.
     */
    private val progress =
        MutableLiveData<ProgressState>(ProgressState.Hidden)

    /**
     * LiveData for observing navigation commands
     */
    private val navigationEvents =
        MutableLiveData<SingleEvent<NavCommand>>()

    private val commands =
        MutableLiveData<SingleEvent<UiCommand>>()

    /**
     * A null email posts no navigation event; the failure is only logged.
     */
    private fun navigateToEmailThanks(email: String?) {
        if (email != null) {
            navigateToDirections(EmailVerifiedDestinations.showEmailVerifiedScreen(email))
        } else {
            if (AppLog.isLoggable(Log.ERROR, null)) {
                AppLog.log(Log.ERROR, null, null, "Failed to navigate to email thanks due to null arg")
            }
        }
    }

    /**
     * DEFAULT closes the host activity instead of opening a screen, and skips the verbose log in
     * postNavigationEvent2.
     */
    fun navigateToDefault() {
        navigationEvents.postValue(SingleEvent(NavCommand.Close))
    }

    fun hideProgress() {
        progress.postValue(ProgressState.Hidden)
    }

    /**
     * The id becomes the action id of an argument-free NavDirections.
     */
    fun navigateToId(id: Int) {
        val directions = NavigateByIdDirections(id)
        postNavigationEvent2(SingleEvent(NavCommand.NavigateToDirections(directions)))
    }

    fun navigateToDirections(directions: NavDirections) {
        postNavigationEvent2(SingleEvent(NavCommand.NavigateToDirections(directions)))
    }

    fun navigateToScreenPath(screenPath: String) {
        postNavigationEvent2(SingleEvent(NavCommand.NavigateToScreenPath(screenPath)))
    }

    /**
     * With a null id the inclusive flag is ignored and the view navigates up; otherwise a null
     * inclusive counts as false.
     */
    fun navigatePopUp(integer: Int?, inclusive: Boolean?) {
        val command = if (integer == null) {
            NavCommand.NavigateUp
        } else {
            NavCommand.PopBackStack(integer, inclusive ?: false)
        }
        postNavigationEvent2(SingleEvent(command))
    }

    /**
     * A null flag counts as false.
     */
    fun navigateToPath(toPath: String, flag: Boolean?) {
        val command = NavCommand.NavigateToPath(toPath, flag ?: false)
        postNavigationEvent2(SingleEvent(command))
    }

    fun navigateTo2(location: NavLocation, s: String?) {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "navigateTo(location:$location, arg:$s)")
        }
        when (location) {
            NavLocation.TERMS -> navigateToId(R.id.termsScreen)
            NavLocation.EMAIL_CONFIRM -> navigateToId(R.id.confirmEmailScreen)
            NavLocation.EMAIL_SENT -> navigateToId(R.id.emailSentScreen)
            NavLocation.EMAIL_THANKS -> navigateToEmailThanks(s)
            NavLocation.DEFAULT -> navigateToDefault()
        }
    }

    open fun observeCommands(
        owner: LifecycleOwner,
        observer: Observer<SingleEvent<UiCommand>>,
    ) {
        commands.observe(owner, observer)
    }

    open fun observeNavigationEvents(
        owner: LifecycleOwner,
        observer: Observer<SingleEvent<NavCommand>>,
    ) {
        navigationEvents.observe(owner, observer)
    }

    open fun observeProgress(
        owner: LifecycleOwner,
        observer: Observer<ProgressState>,
    ) {
        progress.observe(owner, observer)
    }

    /**
     * Posted, so view models may publish from their IO coroutines; observers get it on the main
     * thread. While no observer is active only the latest event is kept, so an earlier undelivered
     * one is lost.
     */
    fun postNavigationEvent2(event: SingleEvent<NavCommand>) {
        if (AppLog.isLoggable(Log.VERBOSE, null)) {
            AppLog.log(Log.VERBOSE, null, null, "postNavigationEvent(event:$event) on $this")
        }
        navigationEvents.postValue(event)
    }

    fun postCommand(command: UiCommand) {
        commands.postValue(SingleEvent(command))
    }

    /**
     * A null message still shows progress, using Visible() without text.
     */
    fun showProgress(message: Any?) {
        progress.postValue(if (message == null) ProgressState.Visible() else ProgressState.Visible(message))
    }

    /**
     * A minimal NavDirections which has only an [actionId]
     * @property actionId The action or destination ID to navigate to
     * @property arguments An empty bundle of arguments
     */
    class NavigateByIdDirections(override val actionId: Int) : NavDirections {
        /**
         * No arguments are passed; navigation relies on actionId alone.
         */
        override val arguments: Bundle = Bundle.EMPTY
    }
}
