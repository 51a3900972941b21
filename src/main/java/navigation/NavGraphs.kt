package navigation

import com.quavivan.destinations.AppUpdateScreenDestination
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

/** The navigation graphs compose-destinations' code generator would write: the app update graph. */
object NavGraphs {
    val appUpdate = object : NavGraphSpec {
        override val route = "app_update"
        override val startRoute: Route = AppUpdateScreenDestination
        override val destinationsByRoute: Map<String, DestinationSpec<*>> =
            listOf(AppUpdateScreenDestination).associateBy { it.route }
    }
}
