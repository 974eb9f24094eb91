/*
 * Renders the history screen for a back stack entry, passing the username string argument, a view
 * model scoped to that entry and the shared controller. The animation scope p1 is not read.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.history.HistoryViewModel
import app.ui.history.HistoryScreen

class HistoryRoute(
    private val navController: NavHostController,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        // A missing bundle or missing username key gives the literal placeholder name, so
        // HistoryScreen always receives a non-null string.
        val username = p2.arguments?.getString("username") ?: "RockMAL_Username_Not_Found"
        val historyViewModel: HistoryViewModel = hiltViewModel(p2)
        HistoryScreen(
            username = username,
            historyViewModel = historyViewModel,
            navController = navController,
        )
    }
}
