/*
 * Connects a view model's navigation publisher to a view and its NavController. bind subscribes to
 * three lifecycle-bound streams: navigation commands, UI commands and progress state. It also runs
 * the view model's consumer watch while the screen is resumed. Navigation and UI commands arrive
 * wrapped in SingleEvent, and a null content is treated as already handled, so each is acted on at
 * most once. Navigation commands become NavController calls, and failures are logged and reported
 * back to the destination. UI commands go to the destination's own handler first and fall back to
 * generic open and show handling.
 */
package com.quavivan.common.navigation.service

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.quavivan.ui.base.BaseViewModel
import com.quavivan.ui.base.SingleEvent
import app.logging.AppLog
import command.UiCommand
import ia.NavCommand
import ia.OpenCommand
import ia.ProgressState
import ia.ShowCommand
import kotlinx.coroutines.launch

/**
 * Maps the navigation events, commands and progress state published by a [BaseViewModel] to
 * tasks intended for a view, such as navigating to a particular screen.
 */
open class NavigationListener {

    open fun bind(
        viewModel: BaseViewModel,
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        view: NavigationDestination,
    ) {
        // Each observer is tied to lifecycleOwner, so it gets values only while the owner is at
        // least started and is removed when the owner is destroyed. A newly registered observer
        // receives the latest value, which is why the SingleEvent checks below matter.
        observeNavigation(viewModel, lifecycleOwner, navController, view)
        observeCommands(viewModel, lifecycleOwner, view)
        observeProgress(viewModel, lifecycleOwner, view)
        monitorConsumerWhileScreenIsVisible(lifecycleOwner, viewModel)
    }

    private fun monitorConsumerWhileScreenIsVisible(
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseViewModel,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the block each time the owner reaches RESUMED and cancels
            // it when the owner drops below RESUMED, so the watch restarts after every resume and
            // stops on pause.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.watchConsumerForChanges()
            }
        }
    }

    private fun navigateWithCommand(
        controller: NavController,
        command: NavCommand,
        destination: NavigationDestination,
    ) {
        // Each command maps to one NavController call except Close, which the destination handles;
        // exceptions thrown here reach the catch in dispatchNavigationEvent.
        when (command) {
            is NavCommand.NavigateToDirections -> controller.navigate(command.directions)
            is NavCommand.NavigateToScreenPath -> controller.navigate(command.path)
            is NavCommand.NavigateUp -> controller.navigateUp()
            is NavCommand.PopBackStack -> controller.popBackStack(command.id, command.inclusive)
            is NavCommand.NavigateToPath -> controller.popBackStack(command.path, command.inclusive)
            is NavCommand.Close -> destination.closeActivity()
        }
    }

    private fun observeCommands(
        viewModel: BaseViewModel,
        lifecycleOwner: LifecycleOwner,
        destination: NavigationDestination,
    ) {
        viewModel.navigationEventPublisher.observeCommands(lifecycleOwner) { event ->
            handleCommand(destination, event as SingleEvent<*>)
        }
    }

    private fun handleCommand(destination: NavigationDestination, singleEvent: SingleEvent<*>) {
        // A null content, which the navigation path treats as an already-consumed event, ends
        // handling here.
        val command = singleEvent.getContent() as UiCommand? ?: return
        // The destination gets first refusal; returning true skips the generic handling below.
        if (destination.handleCommand(command)) {
            return
        }
        // OpenCommand and ShowCommand get default handling; any other unclaimed command is only
        // logged at WARN.
        when (command) {
            is OpenCommand -> destination.navigateTo(command.destination)
            is ShowCommand -> destination.showCommand(command)
            else -> if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, null, "Unhandled command:$command")
            }
        }
    }

    private fun observeNavigation(
        viewModel: BaseViewModel,
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        destination: NavigationDestination,
    ) {
        viewModel.navigationEventPublisher.observeNavigationEvents(lifecycleOwner) { event ->
            dispatchNavigationEvent(navController, destination, event as SingleEvent<*>)
        }
    }

    private fun dispatchNavigationEvent(
        controller: NavController,
        destination: NavigationDestination,
        singleEvent: SingleEvent<*>,
    ) {
        if (AppLog.isLoggable(Log.VERBOSE, null)) {
            AppLog.log(Log.VERBOSE, null, null, "Event received:$singleEvent")
        }
        val navCommand = singleEvent.getContent() as NavCommand?
        if (navCommand == null) {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "Command has already been consumed")
            }
            return
        }
        // NavController throws, for example, when a directions id is unknown to the current graph;
        // catching here keeps the view alive. Because the event is already consumed, the failed
        // command is not retried, and only onNavigationFailed learns of it.
        try {
            navigateWithCommand(controller, navCommand, destination)
        } catch (exception: Exception) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, exception, "Unable to navigate - unknownDestination")
            }
            destination.onNavigationFailed(navCommand)
        }
    }

    private fun observeProgress(
        viewModel: BaseViewModel,
        lifecycleOwner: LifecycleOwner,
        destination: NavigationDestination,
    ) {
        viewModel.navigationEventPublisher.observeProgress(lifecycleOwner) { progress ->
            updateProgress(destination, progress as ProgressState)
        }
    }

    private fun updateProgress(
        destination: NavigationDestination,
        progress: ProgressState,
    ) {
        // Hidden passes only false; Visible also passes its message, which may be the default from
        // a Visible posted without one.
        when (progress) {
            ProgressState.Hidden -> destination.showProgress(false)
            is ProgressState.Visible -> destination.showProgress(true, progress.message)
        }
    }
}
