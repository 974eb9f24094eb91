/*
 * Shows a rounded, clickable row holding the current choice and an arrow, with a dropdown menu
 * anchored to it. Whether the menu is open lives only in this composable, while the choice itself
 * stays with the caller. SeasonDropdown passes its arguments positionally to the same picker.
 */
package app.anime.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * The pickers of the ranking and seasonal screens: the chosen item with an arrow; a tap opens the
 * list, and picking an entry hands it to [onItemSelected] and closes the list (the screens apply it
 * with their check button).
 */
@Composable
fun ItemDropdown(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedItem: String,
    onItemSelected: (String) -> Unit,
) {
    // Remembered per call site, so the open flag survives recomposition but resets when the picker
    // leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    val textColor = LocalAppColors.current.textColor
    Box(modifier) {
        // clip comes before clickable, so the ripple is cut to the pill shape. Padding comes after
        // it, so taps on the padded margin still open the menu.
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(50)).clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text take the space the arrow leaves, and maxLines = 1 keeps a
            // long choice from making the row taller.
            Text(selectedItem, Modifier.weight(1f), color = textColor, maxLines = 1)
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = textColor)
        }
        // The enclosing Box anchors the menu. A tap outside closes it without calling
        // onItemSelected, so the choice stays as it was.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onItemSelected(item)
                }) {
                    Text(item, color = textColor)
                }
            }
        }
    }
}

/** The seasonal screen's season and year pickers. */
@Composable
fun SeasonDropdown(
    modifier: Modifier = Modifier,
    items: List<String>,
    selected: String,
    onSelected: (String) -> Unit,
) = ItemDropdown(modifier, items, selected, onSelected)
