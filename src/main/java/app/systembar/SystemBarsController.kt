/*
 * Contract for applying a color, an icon-darkness choice and a contrast setting to the system
 * bars.
 */
package app.systembar

import androidx.compose.ui.graphics.Color

interface SystemBarsController {

    fun applyColors(
        color: Long,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
