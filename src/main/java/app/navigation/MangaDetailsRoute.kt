/*
 * Renders the manga details destination for a back stack entry, giving the screen a view model
 * scoped to that entry, the mangaId argument and the shared navigation controller.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import app.manga.ui.drawMangaScreen

class MangaDetailsRoute(
    private val navController: NavHostController,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        p1: NavBackStackEntry,
    ) {
        val externalMangaScreenViewModel: MangaScreenViewModel = hiltViewModel(p1)
        // The fallback 1 applies only when arguments is null; a bundle without mangaId yields the
        // getInt default of 0.
        drawMangaScreen(
            mangaScreenViewModel = externalMangaScreenViewModel,
            mangaId = p1.arguments?.getInt("mangaId") ?: 1,
            navController = navController,
        )
    }
}
