/*
 * Fixed set of navigation destinations, each bundling a title string resource, an outlined
 * Material icon and a route string. The class is sealed and its four objects are its only
 * subclasses, so a when over NavItem can cover every case without an else branch.
 */
package app.anime.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.List
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector
import com.evdarex.rockmal.R

sealed class NavItem(val titleRes: Int, val icon: ImageVector, val route: String) {
    /** The item itself, as the navigation graph reads each one. */
    val instance: NavItem get() = this

    object HomeNavItem : NavItem(
        R.string.home, icon = Icons.Outlined.Home, route = "home_screen"
    )

    object SearchNavItem : NavItem(
        R.string.search, icon = Icons.Outlined.Search, route = "search_screen"
    )

    /**
     * Routes are matched as exact strings, so these shorter routes must be used exactly as
     * written.
     */
    object ListNavItem : NavItem(
        R.string.list, icon = Icons.Outlined.List, route = "list"
    )

    object ProfileNavItem : NavItem(
        R.string.profile, icon = Icons.Outlined.AccountCircle, route = "account"
    )

}
