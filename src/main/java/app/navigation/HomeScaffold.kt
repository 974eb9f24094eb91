/*
 * Builds the in-screen navigation graph: an animated nav host that starts at the home route and
 * maps each route string to the composable that draws it. Routes with path placeholders declare
 * typed arguments, which the back-stack entry's bundle carries into the screen, and the two detail
 * routes also match web deep links. Most screens get a view model from Hilt tied to a store owner,
 * but home reuses the one passed to the constructor, so its state outlives leaving home.
 */
package app.navigation

import app.theme.AppThemeLocals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.anime.ui.NavItem
import app.homefeed.HomeScreen
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.evdarex.rockmal.ui.homefeed.HomeViewModel
import app.profile.ProfileScreen
import com.evdarex.rockmal.ui.profile.ProfileViewModel
import animeinfo.AnimeScreen
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import app.listscreen.ListScreen
import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel
import com.evdarex.rockmal.ui.ranking.RankingViewModel
import ranking.RankingContent
import ranking.RankingItemType

/**
 * The same controller is handed to every screen, so their navigate and pop calls all act on this
 * host's back stack.
 */
internal class HomeScaffold(
    private val navController: NavHostController,
    private val homeViewModel: HomeViewModel,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The background colour is read through a composition local, so a theme change repaints it
        // on recomposition.
        AnimatedNavHost(
            navController = navController,
            startDestination = NavItem.HomeNavItem.instance.route,
            modifier = Modifier.background(AppThemeLocals.LocalAppColors.current.backgroundColor, RectangleShape),
        ) {
            // Home uses the constructor's view model rather than one scoped to the back-stack
            // entry.
            composable(NavItem.HomeNavItem.instance.route) { HomeScreen(homeViewModel, navController) }
            // The screen object is built with the controller and then invoked with the animated
            // scope and the entry.
            composable(NavItem.SearchNavItem.instance.route) { SearchScreenContent(navController)(this, it) }
            composable(NavItem.ProfileNavItem.instance.route) { entry ->
                val vm = hiltViewModel<ProfileViewModel>(viewModelStoreOwner = entry)
                ProfileScreen(vm, navController)
            }
            // The username path segment is passed as a string; the route uses the named
            // transitions as they stand.
            composable(
                route = "history/{username}",
                arguments = listOf(navArgument("username") { type = NavType.StringType }),
                enterTransition = SeasonalEnterTransition,
                exitTransition = ExploreEnterTransition,
            ) { HistoryRoute(navController)(this, it) }
            composable(
                "app_settings",
                enterTransition = EnterSlideRightSpec,
                exitTransition = ExitSlideRightSpec,
            ) { SettingsRoute(navController)(this, it) }
            composable(
                "about_app",
                enterTransition = AnimeEnterTransition,
                exitTransition = MangaEnterTransition,
            ) { PlaceholderComposables.placeholderComposable(this, it) }
            // The id reaches this route either from a navigate call or from a matching web link,
            // and is typed as an integer.
            composable(
                route = "anime_details/{animeId}",
                arguments = listOf(navArgument("animeId") { type = NavType.IntType }),
                deepLinks = listOf(navDeepLink { uriPattern = "https://myanimelist.net/anime/{animeId}" }),
                enterTransition = FadeEnterTransition.instance,
                exitTransition = FadeExitTransition.instance,
            ) { entry ->
                val vm = hiltViewModel<AnimeScreenViewModel>(viewModelStoreOwner = entry)
                // The fallback of 1 covers only a missing bundle; a bundle without the key makes
                // getInt return 0.
                AnimeScreen(vm, entry.arguments?.getInt("animeId") ?: 1, navController)
            }
            composable(NavItem.ListNavItem.instance.route) {
                // With no owner given, the view model comes from the composition's current store
                // owner.
                val vm = hiltViewModel<ListScreenViewModel>()
                ListScreen(vm, navController)
            }
            // Year is typed as an integer and season as a string, both taken from path segments.
            composable(
                route = "seasonal_anime/{year}/{season}",
                arguments = listOf(
                    navArgument("year") { type = NavType.IntType },
                    navArgument("season") { type = NavType.StringType },
                ),
                enterTransition = HistoryEnterTransition,
                exitTransition = ProfileEnterTransition,
            ) { SeasonalRoute(navController)(this, it) }
            composable(
                "ranking/{item}/{rankType}",
                arguments = listOf(
                    navArgument("item") { type = NavType.StringType },
                    navArgument("rankType") { type = NavType.StringType },
                ),
                enterTransition = SlideEnterTransition.instance,
                exitTransition = SlideExitTransition.instance,
            ) { entry ->
                val vm = hiltViewModel<RankingViewModel>(viewModelStoreOwner = entry)
                // getString yields null when the key is absent, so the item defaults to anime and
                // the rank type to all.
                val item = entry.arguments?.getString("item") ?: "anime"
                val rankType = entry.arguments?.getString("rankType") ?: "all"
                // Only the exact string anime picks the anime type; any other value, for example
                // manga or Anime, gives the manga type.
                if (item == "anime") {
                    RankingContent(vm, RankingItemType.AnimeItemType, navController, rankType)
                } else {
                    RankingContent(vm, RankingItemType.MangaItemType, navController, rankType)
                }
            }
            // Entering the schedule slides the screen in from 1000 px to the left of where it
            // comes to rest.
            composable(
                "Anime_Schedule",
                enterTransition = PopSlideTransition.instance,
                exitTransition = ExitSlideLeftSpec,
            ) { ScheduleScreenContent(navController)(this, it) }
            // Same pattern as the anime details route, with the manga id from the path or a web
            // link.
            composable(
                route = "manga_details/{mangaId}",
                arguments = listOf(navArgument("mangaId") { type = NavType.IntType }),
                deepLinks = listOf(navDeepLink { uriPattern = "https://myanimelist.net/manga/{mangaId}" }),
                enterTransition = SettingsEnterTransition,
                exitTransition = MangaDetailsEnterTransition,
            ) { MangaDetailsComposable(navController)(this, it) }
        }
    }
}
