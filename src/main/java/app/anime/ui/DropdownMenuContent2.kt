/*
 * One dropdown entry: tapping it sends its hint up as the new query, then asks the caller to close
 * the menu.
 */
package app.anime.ui

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable

@Composable
private fun DropdownMenuContent2(
    onQueryChange: (String) -> Unit,
    hint: String,
    onExpandedChange: (Boolean) -> Unit
) {
    DropdownMenuItem(
        onClick = {
            onQueryChange(hint)
            onExpandedChange(false)
        }
    ) {
        MenuItemLabel(hint)
    }
}
