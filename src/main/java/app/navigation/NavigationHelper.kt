/*
 * Passes a route string straight to the given NavController's navigate.
 */
package app.navigation

import androidx.navigation.NavController

object NavigationHelper {
    fun navigate(navController: NavController, route: String) {
        navController.navigate(route)
    }
}
