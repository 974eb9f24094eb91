/*
 * Provides a black scrim at 0.3 alpha and a transform that composites it over any input color, so
 * pure white comes out at about 70% brightness.
 */
package app.systembar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object SystemBarDefaults {

    val scrimColor: Color = Color.Black.copy(alpha = 0.3f)

    val scrimTransform: (Color) -> Color = ScrimTransform

    private object ScrimTransform : (Color) -> Color {
        override fun invoke(color: Color): Color = scrimColor.compositeOver(color)
    }
}
