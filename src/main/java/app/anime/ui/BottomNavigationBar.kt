package app.anime.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppThemeLocals

/**
 * The bottom bar: one item per NavItem, its icon and label tinted by whether isSelected matches
 * it (or it is the remembered selectedIndex); a tap hands the item to onItemClick.
 */
@Composable
fun BottomNavigationBar(
    onItemClick: (NavItem) -> Unit,
    items: List<NavItem>,
    containerColor: Color,
    indicatorColor: Color,
    isSelected: (NavItem) -> Boolean,
    selectedIndex: Int,
) {
    NavigationBar(containerColor = containerColor) {
        items.forEachIndexed { index, item ->
            val selected = isSelected(item) || index == selectedIndex
            val color = animateColorAsState(
                if (selected) AppThemeLocals.current.primary else AppThemeLocals.current.onSurface, label = item.route
            )
            NavigationBarItem(
                selected = selected,
                onClick = { onItemClick(item) },
                icon = { Box { BottomNavLabelContent(item, color)(this) } },
                label = { Box { NavItemLabelText(item, color)(this) } },
                colors = NavigationBarItemDefaults.colors(indicatorColor = indicatorColor),
            )
        }
    }
}
