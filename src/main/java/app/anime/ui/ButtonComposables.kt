/*
 * Holds two reusable RowScope composable lambdas that render the fixed texts Confirm and Cancel,
 * which can be passed straight to button content slots.
 */
package app.anime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ButtonComposables {

    @JvmField
    val ConfirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Confirm"
        )
    }

    @JvmField
    val CancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel"
        )
    }
}
