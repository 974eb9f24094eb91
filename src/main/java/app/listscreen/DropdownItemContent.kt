/*
 * Draws one dropdown option as a radio button followed by its label text.
 */
package app.listscreen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.AppTheme
import app.components.RadioButton

@Composable
internal fun DropdownItemContent(option: String, selected: Boolean, onSelect: (String) -> Unit, onEnterWindow: (Boolean) -> Unit, onExitWindow: (Boolean) -> Unit) {
    // Remembered so the click handler is rebuilt only when a callback or the option changes, not
    // on every recomposition.
    val onClick = remember(onSelect, option, onEnterWindow, onExitWindow) {
        RadioClickAction(onSelect, option, onEnterWindow, onExitWindow)
    }
    RadioButton(
        selected = selected,
        onClick = onClick
    )
    Text(
        text = option,
        color = AppTheme.colorScheme.onBackground
    )
}
