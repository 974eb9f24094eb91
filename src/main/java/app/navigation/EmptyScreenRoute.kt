/*
 * Scaffold content that builds the NavHost with "empty_screen" as start destination and the routes
 * from NavGraph, sharing one controller; the padding p1 from the Scaffold is not applied.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class EmptyScreenRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        p1: PaddingValues,
    ) {
            NavHost(
                navController = navController,
                startDestination = "empty_screen",
                builder = NavGraph(navController),
            )
    }
}
