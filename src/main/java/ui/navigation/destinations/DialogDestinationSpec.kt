/*
 * Joins DestinationSpec with DialogStyle. onBackStackEntry does nothing unless an implementation
 * overrides it.
 */
package ui.navigation.destinations

import androidx.navigation.NavBackStackEntry

interface DialogDestinationSpec<out Args> : DestinationSpec<Args>,
    DialogStyle {

    /**
     * Does nothing by default.
     */
    override fun onBackStackEntry(
        navBackStackEntry: NavBackStackEntry
    ) {
        // no-op
    }
}
