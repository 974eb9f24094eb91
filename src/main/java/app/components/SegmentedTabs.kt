/*
 * Draws a pill-shaped tab strip whose selection is held by the caller: the caller passes the
 * selected label in and gets taps back through onSelect.
 */
package app.components

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A row of options side by side in one rounded outline, the selected one filled; a tap on an
 * option hands it to onSelect.
 */
@Composable
fun SegmentedTabs(
    modifier: Modifier = Modifier,
    options: List<String>,
    onSelect: (String) -> Unit,
    selected: String,
) {
    // The surrounding content colour serves as the outline, the selected fill and the unselected
    // text colour, so the strip follows whatever colour the caller's context sets.
    val color = LocalContentColor.current
    val shape = RoundedCornerShape(50)
    // Clipping before the border keeps the selected option's fill inside the rounded ends.
    Row(modifier.clip(shape).border(1.dp, color, shape), verticalAlignment = Alignment.CenterVertically) {
        // Each option gets weight(1f), so three options take a third of the width each. Matching
        // is by string equality, so a selected value that is not in the list fills none, and a
        // repeated label fills every copy.
        options.forEach { option ->
            val isSelected = option == selected
            Text(
                text = option,
                modifier = Modifier
                    .weight(1f)
                    .background(if (isSelected) color else Color.Transparent)
                    .clickable { onSelect(option) }
                    .padding(vertical = 4.dp),
                color = if (isSelected) Color.Black else color,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
