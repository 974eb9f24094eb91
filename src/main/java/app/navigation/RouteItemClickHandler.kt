/*
 * Handles a bottom-bar click by navigating to the item's route with NavigateSingleTop, then
 * reporting the item's position in items; an unlisted item reports -1.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.anime.ui.NavItem

class RouteItemClickHandler(
    private val navController: NavHostController,
    private val onItemSelected: (Int) -> Unit,
    private val items: List<NavItem>
) : (NavItem) -> Unit {
    override fun invoke(p1: NavItem) {
        val route = p1.route
        navController.navigate(route, builder = NavigateSingleTop(navController))
        val index = items.indexOf(p1)
        onItemSelected(index)
    }

}
