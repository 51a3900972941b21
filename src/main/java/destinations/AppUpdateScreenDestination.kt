/*
 * Declares the app update screen destination. Its route is the fixed string "app_update_screen".
 * Argument parsing passes the back-stack entry on to handleEntry, and Content shows
 * AppUpdateScreen.
 */
package destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.functions.ArgFunction3
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.appupdate.view.AppUpdateScreen

object AppUpdateScreenDestination : Destination {
    /**
     * This must stay above the init block: initializers run in order, so if it came later, route
     * would read null.
     */
    private val screenName = "app_update_screen"
    override val route: String
    init {
        route = getRouteTitle()
    }
    override fun getRouteTitle(): String {
        return screenName
    }

    override fun parseArgs(navBackStackEntry: NavBackStackEntry): Unit {
        navigate(navBackStackEntry);
    }

    @Composable
    override fun DestinationScope<Unit>.Content(
        dependenciesContainerBuilder: ArgFunction3
    ) {
        AppUpdateScreen(navigator = this.a())
    }



    fun navigate(navBackStackEntry: NavBackStackEntry){
        handleEntry(navBackStackEntry)
    }

}
