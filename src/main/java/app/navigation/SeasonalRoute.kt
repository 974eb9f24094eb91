package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.seasonalAnime.SeasonalViewModel
import app.seasonal.SeasonalScreen
import app.utils.currentSeason
import app.utils.currentYear

/**
 * Destination body for the seasonal list. Season and year come from arguments when present.
 */
class SeasonalRoute(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // Scoped to this back stack entry, so the ViewModel is kept until the entry is popped.
        val seasonalViewModel: SeasonalViewModel = hiltViewModel(p2)
        // A season argument wins, otherwise the current season is used. getInt returns 0 for a
        // missing "year" key, so currentYear() is used only when there is no arguments bundle.
        SeasonalScreen(
            externalSeasonalViewModel = seasonalViewModel,
            season = if (p2.arguments?.getString("season") != null) {
                p2.arguments!!.getString("season")!!
            } else {
                currentSeason()
            },
            year = p2.arguments?.getInt("year") ?: currentYear(),
            navController = navController,
            composer = p3,
            changed = 0x1008,
        )
    }
}
