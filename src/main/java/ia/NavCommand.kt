package ia

import androidx.navigation.NavDirections
import command.UiCommand

/** A command that the screen shows itself (toast, dialog). */
interface ShowCommand : UiCommand

/** A command that opens [destination]. */
data class OpenCommand(val destination: Any) : UiCommand

/** What a view model asks of its screen's NavController. */
sealed class NavCommand {
    data class NavigateToDirections(val directions: NavDirections) : NavCommand()
    data class NavigateToScreenPath(val path: String) : NavCommand()
    object NavigateUp : NavCommand()
    data class PopBackStack(val id: Int, val inclusive: Boolean) : NavCommand()
    data class NavigateToPath(val path: String, val inclusive: Boolean) : NavCommand()
    /** Leaves the host activity. */
    object Close : NavCommand()
}

sealed class ProgressState {
    object Hidden : ProgressState()
    data class Visible(val message: Any = "") : ProgressState()
}
