/*
 * Wraps the paging footer as a lazy list item. Invoking it draws PagingFooter for the paging
 * items, and the scope is ignored.
 */
package app.listscreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.model.AnimeListData
import app.listscreen.PagingFooter as LoadStateFooter

class LoadingItemContent(
    val state: LazyPagingItems<AnimeListData>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LoadStateFooter(state)
    }
}
