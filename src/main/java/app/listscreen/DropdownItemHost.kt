/*
 * Wraps one option's content in a Material dropdown menu item, passing the same select and
 * enter/exit callbacks down to the row.
 */
package app.listscreen

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun DropdownItemHost(text: String, selected: Boolean, onSelect: (String) -> Unit, onEnterItem: (Boolean) -> Unit, onExitItem: (Boolean) -> Unit) {
    // Keyed on every captured value so a callback holding stale values is not reused.
    val onClick = remember(onSelect, text, onEnterItem, onExitItem) {
        PrefLoadAction(onSelect, text, onEnterItem, onExitItem)
    }
    DropdownMenuItem(onClick = onClick) {
        DropdownItemContent(
            text,
            selected,
            onSelect,
            onEnterItem,
            onExitItem
        )
    }
}
