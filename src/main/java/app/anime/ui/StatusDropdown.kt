/*
 * Pairs an outlined pill button with a dropdown menu anchored in the same Box. The open flag is
 * local, while the chosen status comes from the caller and is reported back through onSelect.
 */
package app.anime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The list status picker of the editors: a button showing selected that opens a menu of statuses;
 * picking one calls onSelect with it and closes the menu.
 */
@Composable
fun StatusDropdown(modifier: Modifier, statuses: List<String>, onSelect: (String) -> Unit, selected: String) {
    // Starts closed each time the picker enters composition, and only the button opens it.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        OutlinedButton(onClick = { expanded = true }, shape = RoundedCornerShape(50)) {
            Text(selected, color = Color(0xEEFFFFFF))
            Icon(Icons.Filled.ArrowDropDown, contentDescription = "Status", tint = Color(0xEEFFFFFF))
        }
        // A tap outside closes the menu without calling onSelect, so the shown status stays
        // unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // onSelect runs before the menu closes, and it is called even when the picked status
            // equals selected.
            statuses.forEach { status ->
                DropdownMenuItem(onClick = {
                    onSelect(status)
                    expanded = false
                }) { Text(status) }
            }
        }
    }
}
