package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * Scaffold content that hosts the NavHost. It shares one navController with every route built by
 * NavGraph.
 */
class EmptyScreenRoute(
    private val navController: NavHostController,
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        p1: PaddingValues,
        p2: Composer,
        p3: Int,
    ) {
        // The body is skipped only when the changed bits masked with 0x51 equal 0x10 (for example
        // p3 = 0x10) and the composer allows skipping.
        if (p3 and 0x51 != 0x10 || !p2.skipping) {
            // startDestination must name a route registered by NavGraph, or the host has nowhere
            // to start.
            NavHost(
                navController = navController,
                startDestination = "empty_screen",
                builder = NavGraph(navController),
            )
        } else {
            p2.skipToGroupEnd()
        }
    }
}
