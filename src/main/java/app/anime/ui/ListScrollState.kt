/*
 * Holds the drag flag plus the last saved list index and offset.
 */
package app.anime.ui

import androidx.compose.runtime.mutableStateOf

class ListScrollState {
    val isScrolling = mutableStateOf(false)
    val index = mutableStateOf(0)
    val offset = mutableStateOf(0)
}
