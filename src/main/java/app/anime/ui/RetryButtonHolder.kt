/*
 * Holds a stored Row-scoped composable lambda that draws the fixed text "Retry", shaped to fit a
 * row content slot.
 */
package app.anime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object RetryButtonHolder {
    val retryButton: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
