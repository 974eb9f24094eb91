/*
 * Composes lazy-list item content: a full-width row with an icon button at one end and a themed
 * search bar at the other. The button's click is an IconClickAction built from the state holder.
 * All the remaining constructor values go straight to SearchBarContent.
 */
package app.listscreen

import app.theme.AppThemeLocals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

public class ItemsSectionContent(
    val state: StateHolder<AnimeListData>,
    val onToggle: (Boolean) -> Unit,
    val enabled: Boolean,
    val options: List<String>,
    val value: State<String>,
    val onValueChange: (String) -> Unit,
    val onExpandedChange: (Boolean) -> Unit
) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    public override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        // Nothing changed since the last composition: keep the previous content.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val currentState: StateHolder<AnimeListData> = state
            val currentOnToggle: (Boolean) -> Unit = onToggle
            val currentEnabled: Boolean = enabled
            val currentOptions: List<String> = options
            val currentValue: State<String> = value
            val currentOnValueChange: (String) -> Unit = onValueChange
            val currentOnExpandedChange: (Boolean) -> Unit = onExpandedChange
            // The row fills the width with 8 dp padding at the sides and 4 dp at top and bottom.
            // SpaceBetween pushes the button to the start and the surface to the end, and both are
            // centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The state holder reaches only the button's click action and never the search
                // bar.
                AppIconButton(onClick = IconClickAction(currentState)) {
                    ButtonIcon()
                }
                // Background and content colours are the theme's surface pair, so the search bar's
                // content defaults to onSurfaceColor.
                Surface(
                    color = AppThemeLocals.current.surfaceColor,
                    contentColor = AppThemeLocals.current.onSurfaceColor
                ) {
                    // Some fields are renamed on the way in: enabled becomes expanded, onToggle
                    // becomes onSearchToggle and onExpandedChange becomes onFocusChange.
                    SearchBarContent(
                        onSearchToggle = currentOnToggle,
                        expanded = currentEnabled,
                        suggestions = currentOptions,
                        queryState = currentValue,
                        onQueryChange = currentOnValueChange,
                        onFocusChange = currentOnExpandedChange
                    )
                }
            }
        }
    }
}
