/*
 * Builds the root screen: a themed surface holding a scaffold whose bottom bar is drawn by
 * NavHostContent and whose body is drawn by HomeScaffold. Both share one nav controller, and
 * HomeScaffold also receives a HomeViewModel obtained through Hilt and the scaffold's inner
 * padding.
 */
package app.navigation

import app.theme.AppThemeLocals

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import app.anime.ui.NavItem
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.evdarex.rockmal.ui.homefeed.HomeViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun HomeScreen(

) {
    val navController = rememberAnimatedNavController()
    val items = listOf(NavItem.HomeNavItem, NavItem.SearchNavItem, NavItem.ListNavItem, NavItem.ProfileNavItem)
    val homeViewModel: HomeViewModel = hiltViewModel()
    // Observed as state so that each navigation recomposes the bottom bar with the new route;
    // before any entry exists, route is null.
    val backstackEntry by navController.currentBackStackEntryAsState()
    val route = backstackEntry?.destination

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppThemeLocals.current.surface,
        contentColor = AppThemeLocals.current.onSurface
    ) {
        Scaffold(
            bottomBar = { NavHostContent(route?.route, items, navController)() },
            backgroundColor = AppThemeLocals.current.background,
            contentColor = AppThemeLocals.current.onBackground,
            ) { padding ->
            HomeScaffold(navController, homeViewModel)(padding)
        }
    }
}
