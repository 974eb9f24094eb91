/*
 * Renders the manga screen for a back stack entry with a view model scoped to that entry, the
 * mangaId argument and the shared controller. It does the same work as MangaDetailsRoute but takes
 * the animation scope too, which it does not read.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import app.manga.ui.drawMangaScreen

class MangaDetailsComposable(
    private val navController: NavHostController,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry,
    ) {
        val mangaScreenViewModel: MangaScreenViewModel = hiltViewModel(p2)
        // The fallback 1 applies only when arguments is null; a bundle without mangaId yields the
        // getInt default of 0.
        drawMangaScreen(
            mangaScreenViewModel = mangaScreenViewModel,
            mangaId = p2.arguments?.getInt("mangaId") ?: 1,
            navController = navController,
        )
    }
}
