/*
 * Keeps the selected tab index in observable Compose state, starting at defaultTab.
 */
package app.anime.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ViewState(
	defaultTab: Int
) {
	val state: MutableState<Int> = mutableStateOf(defaultTab)
}
