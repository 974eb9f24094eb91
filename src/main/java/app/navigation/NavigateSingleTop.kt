/*
 * Options for tab switches: pops up to and including the start destination, saving state, then
 * launches single-top and restores the target's saved state.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateSingleTop(private val navController: NavHostController): (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo(navController.graph.startDestinationId) {
            inclusive = true
            saveState = true
        }
        p1.launchSingleTop = true
        p1.restoreState = true
    }

}
