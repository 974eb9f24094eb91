/*
 * Holds the row-scoped button contents for RefreshScreen's two retry buttons. Both render the same
 * white "Retry" label.
 */
package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object RetryComposables {
   val retryNoInternetLambda: @Composable RowScope.() -> Unit = {
        Text("Retry", color = Color.White)
    }

   val retryUnknownErrorLambda: @Composable RowScope.() -> Unit = {
        Text("Retry", color = Color.White)
    }
}
