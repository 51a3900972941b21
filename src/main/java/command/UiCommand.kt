package command

import ia.ShowCommand

/** A one-off instruction from a view model to its screen. */
interface UiCommand

/** An error dialog: [message] and an optional [title], each text or a string resource. */
interface ErrorCommand : ShowCommand {
    val title: Any?
    val message: Any
}

data class ShowErrorDialog(override val message: Any, override val title: Any? = null) : ErrorCommand

data class ShowToast(val message: Any) : ShowCommand

/** A destination the screen can't open. */
data class UnknownDestinationCommand(val destination: Any) : UiCommand
