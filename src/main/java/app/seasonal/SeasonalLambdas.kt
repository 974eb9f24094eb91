/*
 * Holds one shared composable RowScope lambda that shows the text "Retry" for a retry slot.
 */
package app.seasonal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SeasonalLambdas {
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Retry")
    }
}
