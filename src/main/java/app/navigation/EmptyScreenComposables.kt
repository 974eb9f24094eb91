/*
 * Exposes EmptyScreenContent as a plain composable lambda value for callers that take one.
 */
package app.navigation

import androidx.compose.runtime.Composable

object EmptyScreenComposables {
    val emptyScreenComposable: @Composable () -> Unit = { EmptyScreenContent() }
}
