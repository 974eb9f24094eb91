/*
 * Tells the bottom bar whether an item's route equals the current route and, on a match, reports
 * that item's index, keeping the selection in step with navigation.
 */
package app.navigation

import app.anime.ui.NavItem

class SelectedRouteMatcher(
    private val selectedRoute: String?,
    private val onItemSelected: (Int) -> Unit,
    private val items: List<NavItem>
) : (NavItem) -> Boolean {

    override fun invoke(p1: NavItem): Boolean {
        if(p1.route == selectedRoute) {
            val index = items.indexOf(p1)
            onItemSelected(index)
        }
        return p1.route == selectedRoute
    }

}
