/*
 * Draws menu label text in the app theme's textColor; the RowScope receiver limits callers to row
 * content such as a menu item.
 */
package app.anime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.LocalAppColors as LocalAppThemeColors

@Composable
internal fun RowScope.MenuItemLabel(
    label: String,
) {
    val appTheme = LocalAppThemeColors.current
    Text(label, color = appTheme.textColor)
}
