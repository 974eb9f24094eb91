/*
 * Draws a 40dp circular clear button; tapping it sends an empty string through onQueryChange, and
 * the caller resets its own query.
 */
package app.manga.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ClearFieldContent(onQueryChange: (String) -> Unit) {
    // RoundedCornerShape(50) means 50 percent corners, which makes the 40dp box a circle; clip
    // comes before clickable so the ripple keeps that shape.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(50))
            .clickable { onQueryChange("") },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            Icons.Default.Clear,
            contentDescription = "Clear",
            tint = Color(0xEEFFFFFF)
        )
    }
}
