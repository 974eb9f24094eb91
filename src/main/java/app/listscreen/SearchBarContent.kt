/*
 * Draws a text button and, below it, a dropdown of suggestions whose visibility the caller
 * controls through expanded. The button and a dismiss request both call onSearchToggle(false).
 * Picking an entry runs a CopyTextAction, which hands the mapped suggestion to onQueryChange,
 * calls onSearchToggle(false), then calls onFocusChange(true).
 */
package app.listscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppThemeLocals

@Composable
fun SearchBarContent(
    onSearchToggle: (Boolean) -> Unit,
    expanded: Boolean,
    suggestions: List<String>,
    queryState: State<String>,
    onQueryChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    TextButton(
        onClick = { onSearchToggle(false) },
    ) {
        OutlinedSortButton()
    }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onSearchToggle(false) },
        modifier = Modifier
            .width(170.dp)
            .padding(AppThemeLocals.current.padding())
    ) {
        suggestions.forEach { suggestion ->
            DropdownMenuItem(
                onClick = CopyTextAction(onQueryChange, suggestion, onSearchToggle, onFocusChange)
            ) {
                Text(
                    text = suggestion,
                    fontWeight = if (queryState.value == suggestion) FontWeight.Bold else null
                )
            }
        }
    }
}
