/*
 * Wraps Material's Slider and passes every argument through. Only the thumb and the active track
 * take the current AppColors primary, and the other slider colours stay at Material's defaults.
 */
package components

import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import app.theme.AppThemeLocals

/** The app's slider, in the theme's primary colour. */
@Composable
fun AppSlider(value: Float, onValueChange: (Float) -> Unit, valueRange: ClosedFloatingPointRange<Float>, steps: Int) {
    // Reads LocalAppColors, so the colours follow the set chosen by the enclosing Screen, or the
    // light set outside any Screen.
    val colors = AppThemeLocals.current
    Slider(
        value = value,
        onValueChange = onValueChange,
        valueRange = valueRange,
        steps = steps,
        colors = SliderDefaults.colors(thumbColor = colors.primary, activeTrackColor = colors.primary),
    )
}
