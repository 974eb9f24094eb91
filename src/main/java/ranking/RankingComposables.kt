/*
 * Holds a row-scoped composable lambda that shows the text Retry.
 */
package ranking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object RankingComposables {
    val retryButton: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
