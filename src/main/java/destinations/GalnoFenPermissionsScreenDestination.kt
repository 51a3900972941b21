/*
 * Defines the permissions screen destination at route "video_steer_permissions_screen". parseArgs
 * delegates through navigate to the shared handleEntry, and Content renders
 * GalnoFenPermissionsScreen.
 */
package destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.functions.ArgFunction3
import com.ramcosta.composedestinations.scope.DestinationScope
import com.quavivan.galnofen.view.GalnoFenPermissionsScreen

object GalnoFenPermissionsScreenDestination : Destination {
    private val screenName = "video_steer_permissions_screen"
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
        GalnoFenPermissionsScreen(navigator = this.a())
    }



    /**
     * Does the same work as parseArgs: both end in handleEntry with the entry unchanged.
     */
    fun navigate(navBackStackEntry: NavBackStackEntry){
        handleEntry(navBackStackEntry)
    }

}
