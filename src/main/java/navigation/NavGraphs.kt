/*
 * Declares three navigation graph specs as anonymous objects, each pairing a route string with a
 * start destination and a map of its destinations. A navigator finds a destination by looking its
 * route up in destinationsByRoute, so each route must be unique within its graph. associateBy
 * keeps only the last destination for a repeated key, so a clash would silently hide a screen.
 */
package navigation

import com.quavivan.destinations.AccountDeletedScreenDestination
import com.quavivan.destinations.AccountDeletionScreenDestination
import com.quavivan.destinations.AppUpdateScreenDestination
import com.quavivan.destinations.GalnoFenExtendedLandingScreenDestination
import com.quavivan.destinations.GalnoFenLandingScreenDestination
import com.quavivan.destinations.GalnoFenPermissionsScreenDestination
import com.quavivan.destinations.GalnoFenWebviewScreenDestination
import com.quavivan.destinations.VideoRecorderScreenDestination
import com.quavivan.destinations.VideoReviewScreenDestination
import com.quavivan.destinations.VyPopsExtendedLandingScreenDestination
import com.quavivan.destinations.VyPopsImageStimulusScreenDestination
import com.quavivan.destinations.VyPopsLandingScreenDestination
import com.quavivan.destinations.VyPopsPermissionsScreenDestination
import com.quavivan.destinations.VyPopsVideoUploadScreenDestination
import com.quavivan.destinations.VyPopsVideoUploadedScreenDestination
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

/**
 * The navigation graphs compose-destinations' code generator would write: the app update graph, the
 * root graph (the video steers), which starts at the one `@RootNavGraph(start = true)` screen, and
 * the account deletion graph.
 */
object NavGraphs {
    /**
     * A single-screen graph: its start route is also its only destination.
     */
    val appUpdate = object : NavGraphSpec {
        override val route = "app_update"
        override val startRoute: Route = AppUpdateScreenDestination
        // Keys each destination by its own route, so a lookup by route string returns the
        // destination object.
        override val destinationsByRoute: Map<String, DestinationSpec<*>> =
            listOf(AppUpdateScreenDestination).associateBy { it.route }
    }

    val root = object : NavGraphSpec {
        override val route = "root"
        // The graph opens on the VyPops landing page; any other screen in it is reached only by
        // navigating to its route.
        override val startRoute: Route = VyPopsLandingScreenDestination
        // Twelve destinations in one map; their list order does not affect lookup.
        override val destinationsByRoute: Map<String, DestinationSpec<*>> = listOf(
            VyPopsLandingScreenDestination,
            VyPopsExtendedLandingScreenDestination,
            VyPopsPermissionsScreenDestination,
            VyPopsImageStimulusScreenDestination,
            VideoRecorderScreenDestination,
            VideoReviewScreenDestination,
            VyPopsVideoUploadScreenDestination,
            VyPopsVideoUploadedScreenDestination,
            GalnoFenLandingScreenDestination,
            GalnoFenExtendedLandingScreenDestination,
            GalnoFenPermissionsScreenDestination,
            GalnoFenWebviewScreenDestination,
        ).associateBy { it.route }
    }

    /** The account deletion graph: the deletion page, then the 'account deleted' page. */
    val accountDeletion = object : NavGraphSpec {
        // The graph routes app_update, root and account_deletion are distinct, so each graph can
        // be told apart by its route.
        override val route = "account_deletion"
        override val startRoute: Route = AccountDeletionScreenDestination
        // Two destinations; the deletion page is also the start route.
        override val destinationsByRoute: Map<String, DestinationSpec<*>> =
            listOf(AccountDeletionScreenDestination, AccountDeletedScreenDestination).associateBy { it.route }
    }
}
