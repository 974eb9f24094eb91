package app.anime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The featured promotions' row: the page content gets the row's scroll state to lay out with. */
object PagerSnapLayout {
    @Composable
    fun showPagerLayout(modifier: Modifier, screenWidthDp: Float, onPageChange: @Composable (LazyListState) -> Unit) {
        Box(modifier) { onPageChange(rememberLazyListState()) }
    }
}
