/*
 * Draws one dropdown menu item for a label. A click runs a CopyTextAction built from the label and
 * callbacks, and DropdownItemContent2 draws the item's body with the checked flag.
 */
package app.listscreen

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class FilterChipContent(
    val label: String,
    val onTextChange: (String) -> Unit,
    val onCheckedChange: (Boolean) -> Unit,
    val onEnabledChange: (Boolean) -> Unit,
    val checked: Boolean,
) {

    @Composable
    operator fun invoke() {
        // The action is keyed on the label and callbacks only, because it never takes checked.
        val callback = remember(onTextChange, label, onCheckedChange, onEnabledChange) {
            CopyTextAction(onTextChange, label, onCheckedChange, onEnabledChange)
        }
        DropdownMenuItem(onClick = callback) {
            // This passes the menu item's RowScope on to the content.
            DropdownItemContent2(label, onTextChange, onCheckedChange, onEnabledChange, checked)(this)
        }
    }

}
