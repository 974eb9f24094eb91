/*
 * Renders the anime details destination for a back stack entry. It hands the screen a view model
 * scoped to that entry, the numeric id from its arguments and the shared navigation controller.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import animeinfo.AnimeScreen as AnimeDetailsScreen

class AnimeDetailsRoute(
    private val navController: NavHostController,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        p1: NavBackStackEntry,
    ) {
        // Scoping the view model to p1 ties its lifetime to this entry, so each details entry
        // keeps its own state.
        val externalAnimeScreenViewModel: AnimeScreenViewModel = hiltViewModel(p1)
        // The fallback 1 applies only when arguments is null; a bundle without animeId yields the
        // getInt default of 0.
        AnimeDetailsScreen(
            animeScreenViewModel = externalAnimeScreenViewModel,
            animeId = p1.arguments?.getInt("animeId") ?: 1,
            navController = navController,
        )
    }
}
