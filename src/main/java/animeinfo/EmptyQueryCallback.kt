/*
 * Provides a trailing icon button that clears a date by passing an empty string to the given
 * callback.
 */
package animeinfo

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

// Trailing icon that clears a date field.
@Composable
fun ClearDateButton(onDateChange: (String) -> Unit) {
    IconButton(onClick = { onDateChange("") }) {
        // A null contentDescription gives accessibility services no label for this button.
        Icon(Icons.Default.Clear, contentDescription = null)
    }
}
