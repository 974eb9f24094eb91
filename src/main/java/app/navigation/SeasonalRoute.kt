/*
 * Renders the seasonal screen for a back stack entry, with a view model scoped to that entry and a
 * season and year read from its arguments. Each falls back to the current value from SeasonUtils.
 * The animation scope p1 is not read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.seasonalAnime.SeasonalViewModel
import app.seasonal.SeasonalContent as SeasonalScreen
import util.SeasonUtils.currentSeason
import util.SeasonUtils.currentYear

class SeasonalRoute(
    private val navController: NavHostController,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        val seasonalViewModel: SeasonalViewModel = hiltViewModel(p2)
        // Season and year are resolved independently; the current year is used only when arguments
        // is null, and a bundle without a year key yields the getInt default of 0.
        SeasonalScreen(
            seasonalViewModel = seasonalViewModel,
            season = if (p2.arguments?.getString("season") != null) {
                // The null check just above guarantees both non-null assertions here succeed.
                p2.arguments!!.getString("season")!!
            } else {
                currentSeason()
            },
            year = p2.arguments?.getInt("year") ?: currentYear(),
            navController = navController,
        )
    }
}
