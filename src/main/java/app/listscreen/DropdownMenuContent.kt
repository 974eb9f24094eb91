/*
 * Emits one dropdown item per option, marking as selected the option whose converted preference
 * value equals the current selection.
 */
package app.listscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.anime.ui.AppThemeDefaults
import app.util.toPrefValue

@Composable
internal fun ColumnScope.DropdownMenuContent(options: List<String>, selectedOption: State<String?>, onSelect: (String) -> Unit, onEnterItem: (Boolean) -> Unit, onExitItem: (Boolean) -> Unit) {
    for (option: String in options) {
        // Reading the State during composition makes these items recompose when the selection
        // changes; the label is converted with toPrefValue before comparing.
        val selected: Boolean = toPrefValue(option) == selectedOption.value
        CompositionLocalProvider(LocalRippleTheme provides AppThemeDefaults) {
            DropdownItemHost(option, selected, onSelect, onEnterItem, onExitItem)
        }
    }
}
