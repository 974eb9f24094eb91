/*
 * Draws a slider over 0 to 10 in an 8dp horizontally padded box, reporting each new value to the
 * supplied onValueChange.
 */
package app.manga.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import components.AppSlider

class SliderContent(
    val initialValue: Float,
    val onValueChange: Function1<Float, Unit>
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier.padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Keeps the same callback instance while onValueChange does not change
            val onChange = remember(onValueChange) { { value: Float -> onValueChange(value) } }
            // The shown value comes straight from initialValue with no local state, so the thumb
            // moves only when a new SliderContent brings a new initialValue.
            AppSlider(
                value = initialValue,
                onValueChange = onChange,
                valueRange = 0.0F..10.0F,
                steps = 9
            )
        }
    }
}
