package app.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

/**
 * The scroll state of a paged list. While the list has no items yet (before its first page, and
 * again while it reloads) a throw-away state is given, so the kept position is not reset to the
 * top by the empty list.
 */
@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyListState(): LazyListState {
    val kept = androidx.compose.foundation.lazy.rememberLazyListState()
    return if (itemCount == 0) remember(this) { LazyListState(0, 0) } else kept
}
