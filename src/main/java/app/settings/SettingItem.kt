/*
 * Lays out one settings row as a Row holding an icon, a 16 dp gap and a text Column, and the whole
 * padded row takes the tap.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One full-width row of the settings and about screens: an icon, a title and an optional subtitle
 * below it, the whole row clickable.
 */
@Composable
fun settingItem(icon: ImageVector, title: String, subtitle: String? = null, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area and its ripple also cover the 16 dp and 12
    // dp padding. Placed after padding, taps on the row's edges would do nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the texts.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
        )
        Spacer(modifier = Modifier.size(16.dp))
        Column {
            Text(text = title, color = MaterialTheme.colors.onSurface, fontSize = 18.sp)
            // Only a null subtitle leaves the row with a single line. An empty string still adds a
            // second, empty Text below the title.
            subtitle?.let {
                Text(text = it, color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f), fontSize = 12.sp)
            }
        }
    }
}
