package app.anime.ui

import androidx.activity.i_2

/**
 * Holds ListScrollConnection's drag flag and saved index and offset.
 */
class ListScrollState {
    val isScrolling = i_2.P(false)
    val index = i_2.P(0)
    val offset = i_2.P(0)
}
