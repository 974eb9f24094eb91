/*
 * Draws a full-width strip from a code and message pair. The background is chosen by the code's
 * sign, and the text and close icon stay white on either colour.
 */
package app.anime.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * The banner of an operation's outcome: status.second as its text, on the error colour when
 * status.first is negative; the close icon calls onClose.
 */
@Composable
fun OperationStatus(status: Pair<Int, String>, onClose: () -> Unit) {
    val colors = LocalAppColors.current
    // For example, (-1, "Failed") gets the error colour, while (0, ...) and (1, ...) both get
    // primary, since only a negative code counts as an error.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (status.first < 0) colors.error else colors.primary)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) pins the icon to the end and lets a long message wrap beside it.
        Text(status.second, Modifier.weight(1f), color = Color.White)
        Icon(Icons.Outlined.Close, "Close", Modifier.clickable(onClick = onClose), tint = Color.White)
    }
}
