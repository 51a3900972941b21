package ui.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.scope.a_2

import app.functions.n_2

/**
 * Represents a single destination in the navigation graph.
 *
 * This interface defines the configuration of a navigation destination,
 * including its route, arguments, UI content, and behavior.
 *
 * @see DestinationRoute
 * @see BottomBarSpec
 */
interface DestinationSpec<out Args> : DestinationRoute<Args> {
    /**
     * The default route for this destination.
     */
    override val route: String

    /**
     * The list of arguments supported by this destination, if any.
     */
    val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * The list of deep links supported by this destination, if any.
     * Left empty by default
     */
    val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * The composable content to be displayed for this destination.
     *
     * @param scope The destination scope
     * @param parentDestination The parent destination
     */
    @Composable
    fun Content(
        scope: a_2,
        parentDestination: n_2
    )

    /**
     * Defines how this destination should be represented in the bottom navigation bar, if applicable.
     */
    val bottomBar: BottomBarSpec
        get() = BottomBarSpec.Hidden

    /**
     * Parses navigation arguments from a back stack entry for this destination.
     *
     * @param backStackEntry The navigation back stack entry containing the arguments
     * @return The parsed argument object
     */
    fun parseArgs(backStackEntry: NavBackStackEntry): Args?

    /**
     * The base route of this destination.
     */
    val baseRoute: String
}
