/*
 * Fills a column with one FilterChipContent per sort option, drawn under the app ripple theme. An
 * option is checked when its sortValueOf equals the current selection.
 */
package app.listscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.sort.sortValueOf
import app.theme.AppRippleTheme

class SortMenuItems(
    val options: List<String>,
    val selectedOption: State<String>,
    val onOptionSelected: (String) -> Unit,
    val onExpandedChange: (Boolean) -> Unit,
    val onHighlightChange: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {

        for (option in options) {
            // The selection holds sort values, so each option is converted before comparing.
            val selected = sortValueOf(option) == selectedOption.value

            CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
                // Callback order differs from the names: onOptionSelected fills onTextChange,
                // onExpandedChange fills onCheckedChange, and onHighlightChange fills
                // onEnabledChange.
                FilterChipContent(option, onOptionSelected, onExpandedChange, onHighlightChange, selected)()
            }
        }

    }

}
