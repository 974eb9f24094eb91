/*
 * Wraps a string as a composable lambda that renders it via HistoryProviders when invoked.
 */
package app.ui.history

import androidx.compose.runtime.Composable

class HeaderLabel(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HistoryProviders(text)
    }
}
