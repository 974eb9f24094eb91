/*
 * Builds the navigation graph that NavHost receives, registering three destinations: the empty
 * start screen, anime details and manga details. Each details destination carries an Int id
 * argument, is reachable through a web deep link, and builds a route wrapper holding the shared
 * controller so its screen can navigate further.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.compose.runtime.internal.composableLambdaInstance

class NavGraph(
    private val navController: NavHostController,
) : Function1<NavGraphBuilder, Unit> {
    override operator fun invoke(p1: NavGraphBuilder) {
        // This route string must match the startDestination set in EmptyScreenRoute, or NavHost
        // finds no start destination.
        p1.composable(
            route = "empty_screen",
            arguments = emptyList(),
            deepLinks = emptyList(),
            content = AppComposables.layoutComposable,
        )
        p1.composable(
            route = "anime_details/{animeId}",
            arguments = listOf(
                navArgument("animeId") {
                    // IntType parses the path segment as an Int, so for the route anime_details/5
                    // the screen reads getInt("animeId") as 5.
                    type = NavType.IntType
                },
            ),
            deepLinks = listOf(
                navDeepLink {
                    // The placeholder shares its name with the route argument, so a link ending in
                    // /anime/5 fills animeId with 5.
                    uriPattern = "https://myanimelist.net/anime/{animeId}"
                },
            ),
            content = { AnimeDetailsRoute(navController)(it) },
        )
        p1.composable(
            route = "manga_details/{mangaId}",
            arguments = listOf(
                navArgument("mangaId") {
                    // IntType parses the path segment as an Int, so manga_details/7 gives
                    // getInt("mangaId") as 7.
                    type = NavType.IntType
                },
            ),
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = "https://myanimelist.net/manga/{mangaId}"
                },
            ),
            content = { MangaDetailsRoute(navController)(it) },
        )
    }
}
