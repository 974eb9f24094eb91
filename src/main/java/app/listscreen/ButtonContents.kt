/*
 * Reusable composable lambdas for the content slot of buttons: refresh and sort get an icon and a
 * text label in a row, and retry gets text only. Each lambda has a RowScope receiver, so it can be
 * passed straight to a button's content parameter. The outlined and plain variants have identical
 * bodies.
 */
package app.listscreen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Sort
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ButtonContents {

    val outlinedRefreshButton: @Composable RowScope.() -> Unit = {
        Row {
            // The icon has a null contentDescription, so accessibility services read only the text
            // beside it.
            Icon(Icons.Default.Refresh, null)
            // A 4.dp gap keeps the icon from touching the label.
            Spacer(Modifier.width(4.dp))
            Text("Refresh")
        }
    }

    val outlinedSortButton: @Composable RowScope.() -> Unit = {
        Row {

            Icon(
                imageVector = Icons.Default.Sort,
                contentDescription = null,
            )
            Spacer(Modifier.width(4.dp))
            Text(text = "Sort by")
        }
    }

    val refreshButton: @Composable RowScope.() -> Unit = {
        Row {
            Icon(Icons.Default.Refresh, null)
            Spacer(Modifier.width(4.dp))
            Text("Refresh")
        }
    }

    val sortButton: @Composable RowScope.() -> Unit = {
        Row {

            Icon(
                imageVector = Icons.Default.Sort,
                contentDescription = null,
            )
            Spacer(Modifier.width(4.dp))
            Text(text = "Sort by")
        }
    }

    /**
     * Unlike the others, this has no icon and no inner Row.
     */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
