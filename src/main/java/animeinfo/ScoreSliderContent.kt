/*
 * Wraps AppSlider in horizontal padding and feeds its changes through a SliderValueAdapter.
 */
package animeinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.AppSlider

/**
 * Slider for a value from 0 to 10 with 9 steps, padded horizontally.
 */
@Composable
fun ScoreSliderContent(value: Float, onValueChange: (Float) -> Unit) {
    // Padding of 8 dp on each side.
    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
        // Nine steps between 0 and 10 give eleven positions: 0, 1, 2 and so on up to 10.
        AppSlider(
            value = value,
            onValueChange = remember(onValueChange) { SliderValueAdapter(onValueChange) },
            valueRange = 0f..10f,
            steps = 9
        )
    }
}
