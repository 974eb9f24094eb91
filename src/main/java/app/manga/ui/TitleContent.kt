/*
 * Passes synopsisText straight to drawSynopsis to render it.
 */
package app.manga.ui

import androidx.compose.runtime.Composable

@Composable
fun TitleContent(synopsisText: String) {
    drawSynopsis(synopsisText)
}
