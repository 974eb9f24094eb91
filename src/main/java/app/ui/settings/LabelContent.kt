package app.ui.settings

import androidx.compose.runtime.Composable

class LabelContent(
    val text: String,
) {
    /**
     * Draws the captured header text.
     */
    @Composable
    operator fun invoke() {
        sectionHeader(text)
    }
}
