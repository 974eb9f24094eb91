/*
 * Draws a 40 dp wide clear icon in a pill-shaped tap area, and tapping it passes an empty string
 * to onChange.
 */
package animeinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

import androidx.compose.ui.unit.dp

@Composable
fun ClearButtonContent(onChange: (String) -> Unit) {
    // The clip is applied before clickable, so the ripple stays inside the rounded shape.
    Box(modifier = Modifier
        .width(40.dp)
        .clip(RoundedCornerShape(50))
        .clickable { onChange("") }) {
        Icon(
            Icons.Default.Clear,
            contentDescription = "Clear",
            tint = Color(0xEEFFFFFF)
        )
    }
}
