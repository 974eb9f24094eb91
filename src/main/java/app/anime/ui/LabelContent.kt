/*
 * Composable content that shows the stored text through showStatusMessage.
 */
package app.anime.ui

import androidx.compose.runtime.Composable

class LabelContent(val margin: Int, val text: String) {
    @Composable
    operator fun invoke() {
        showStatusMessage(text)
    }
}
