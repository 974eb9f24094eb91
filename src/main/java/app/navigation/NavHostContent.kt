/*
 * Draws the bottom navigation bar only on the four top-level routes, keeping the selected tab
 * index in saveable state that both click handling and route matching update.
 */
package app.navigation

import app.theme.AppThemeLocals

import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.anime.ui.BottomNavigationBar
import app.anime.ui.NavItem

class  NavHostContent(
    private val route: String?,
    private val items: List<NavItem>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        // Starts at index 0 and survives configuration changes; the setter goes to both helpers.
        val (selectedIndex, onSelectedIndexChange) = rememberSaveable(init = ZeroIndexSupplier)
        // A null route counts as home, so the bar still shows then.
        val currentRoute = route ?: "home_screen"
        // The bottom bar is only shown on the top-level destinations
        val show = when (currentRoute) {
            "account", "home_screen", "list", "search_screen" -> true
            else -> false
        }
        when (show) {
            true -> BottomNavigationBar(
                onItemClick = RouteItemClickHandler(navController, onSelectedIndexChange,items),
                items = items,
                containerColor = AppThemeLocals.current.navigationBar,
                indicatorColor = Color.Transparent,
                isSelected = SelectedRouteMatcher(route, onSelectedIndexChange,items),
                selectedIndex = selectedIndex,
            )

            false -> {}
        }
    }

}
