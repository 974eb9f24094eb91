/*
 * Draws a NavItem's icon with a null content description. colorState stays a State and is read
 * only inside invoke, so a color change shows on recomposition without rebuilding this object.
 */
package app.anime.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class BottomNavLabelContent(
    private val item: NavItem,
    colorState: State<Color>,
) {
    private val colorState: State<Color> = colorState

    @Composable
    operator fun invoke(scope: BoxScope) {
        // The item's icon, tinted with colorState's current value.
        Icon(item.icon, null, tint = colorState.value)
    }
}
