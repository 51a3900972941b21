package navigation

import com.quavivan.destinations.AccountDeletedScreenDestination
import com.quavivan.destinations.AccountDeletionScreenDestination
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

    /** The account deletion graph: the deletion page, then the 'account deleted' page. */
    val accountDeletion = object : NavGraphSpec {
        override val route = "account_deletion"
        override val startRoute: Route = AccountDeletionScreenDestination
        override val destinationsByRoute: Map<String, DestinationSpec<*>> =
            listOf(AccountDeletionScreenDestination, AccountDeletedScreenDestination).associateBy { it.route }
    }
}
