/*
 * Draws a circular 40dp clear icon that reports an empty string through the supplied change
 * callback when tapped, so the owner of a text value can reset it.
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

class ClearButtonContent(
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier =
                Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable {
                        // Sends an empty string; the caller decides what clearing means.
                        this@ClearButtonContent.onValueChange("")
                    },
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = "Clear",
                    tint = Color(color = 0xeeffffff),
                )
            },
        )
    }
}
