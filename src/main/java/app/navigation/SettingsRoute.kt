package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.settings.SettingsViewModel
import app.ui.settings.SettingsScreen

/**
 * Destination body for the settings screen. The animation scope and the incoming changed flags are
 * not read.
 */
class SettingsRoute(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // Scoped to this back stack entry, so the ViewModel is kept until the entry is popped and
        // a new entry gets a new one.
        val viewModel: SettingsViewModel = hiltViewModel(p2)
        SettingsScreen(
            viewModel,
            navController,
            p3,
            0x48,
        )
    }
}
