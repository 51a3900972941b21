/*
 * Gives every destination a shared handleEntry, which passes the back-stack entry straight to
 * onBackStackEntry.
 */
package destinations

import androidx.navigation.NavBackStackEntry
import ui.navigation.destinations.DialogDestinationSpec

interface Destination : BaseDestination, DialogDestinationSpec {

    fun handleEntry(navBackStackEntry: NavBackStackEntry){

        onBackStackEntry(navBackStackEntry)
    }

}
