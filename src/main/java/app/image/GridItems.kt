package app.image

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/**
 * One grid cell per item of a paged list, by index; reading an index asks the pager for it, and a
 * not yet loaded item comes as null.
 */
fun <T : Any> LazyGridScope.gridItems(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T?) -> Unit
) = items(count = items.itemCount) { index -> itemContent(index, items[index]) }
