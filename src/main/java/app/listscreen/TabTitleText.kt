/*
 * Shows a tab title as plain text with default styling.
 */
package app.listscreen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun TabTitleText(title: String) {
    Text(
        text = title
    )
}
