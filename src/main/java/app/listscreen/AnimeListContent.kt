/*
 * Draws a button that opens a sort dropdown, followed by the dropdown itself. The caller owns the
 * expanded flag: it gets true when the button is clicked and false when the menu asks to be
 * dismissed. The menu items receive the options, the selected value flow and every callback.
 */
package app.listscreen

import app.theme.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow

@Composable
fun AnimeListContent(
    isSortMenuExpanded: Boolean,
    onSortMenuExpandedChange: (Boolean) -> Unit,
    sortDisplayedIcons: List<String>,
    selectedSortValue: StateFlow<String>,
    onSortValueChange: (String) -> Unit,
    onSortMenuDismiss: (Boolean) -> Unit
) {
        // Button that opens the sort menu
        AppButton (
            onClick = { onSortMenuExpandedChange(true) }
        ) {
            SortButtonContent()
        }

        // The menu has a fixed width of 170 dp and uses the theme's background color.
        DropdownMenu(
            expanded = isSortMenuExpanded,
            onDismissRequest = {
                onSortMenuExpandedChange(
                   false
                )
            },
            modifier = Modifier
                .width(170.dp)
                .background(AppTheme.colors.background)
        ) {
            // Forwards the option list, the selected value flow and all three callbacks to the
            // menu items.
            SortMenuItems(sortDisplayedIcons, selectedSortValue, onSortValueChange, onSortMenuExpandedChange, onSortMenuDismiss)
        }
   }
