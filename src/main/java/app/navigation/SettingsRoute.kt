/*
 * Renders the settings screen, passing by position a SettingsViewModel scoped to the back stack
 * entry p2 and the shared controller; no arguments are read from the entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.settings.SettingsViewModel
import app.ui.settings.SettingsScreen

/**
 * Destination body for the settings screen. The animation scope is not read.
 */
class SettingsRoute(
    private val navController: NavHostController,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        // hiltViewModel(p2) keeps one view model per entry, so returning to this entry reuses its
        // state while a new entry gets a fresh one.
        val viewModel: SettingsViewModel = hiltViewModel(p2)
        SettingsScreen(
            viewModel,
            navController,
        )
    }
}
