/*
 * Row content showing a white schedule icon followed by a white "Anime Schedule" label. Only the
 * label takes the caller's modifier, with 8dp start padding added to separate it from the icon.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ScheduleIconContent(modifier: Modifier) {
    // The icon's content description repeats the label text for accessibility services.
    Icon(
        imageVector = Icons.Outlined.Schedule,
        contentDescription = "Anime Schedule",
        tint = Color.White
    )
    Text("Anime Schedule",
        modifier = modifier.padding(start = 8.dp),
        color = Color.White
    )
}
