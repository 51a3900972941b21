package com.quavivan.common.navigation.service

import command.ErrorCommand
import command.ShowToast
import command.UiCommand
import command.UnknownDestinationCommand
import ia.NavCommand
import ia.ShowCommand

/**
 * A screen that carries out what [NavigationListener] maps from its view model: commands, progress,
 * failed navigation and closing.
 */
interface NavigationDestination {
    /** True when the screen handled [command] itself. */
    fun handleCommand(command: UiCommand): Boolean

    fun showMessage(anyMessage: Any)

    fun handleUnknownDestination(command: UnknownDestinationCommand)

    fun showErrorDialog(cmd: ErrorCommand)

    fun closeActivity()

    fun showProgress(show: Boolean, anyMessage: Any = "")

    fun navigateTo(destination: Any) = handleUnknownDestination(UnknownDestinationCommand(destination))

    fun showCommand(command: ShowCommand) {
        when (command) {
            is ErrorCommand -> showErrorDialog(command)
            is ShowToast -> showMessage(command.message)
        }
    }

    fun onNavigationFailed(command: NavCommand) = handleUnknownDestination(UnknownDestinationCommand(command))
}
