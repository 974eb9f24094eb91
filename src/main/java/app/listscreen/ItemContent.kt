/*
 * Renders only the paging footer for the given manga paging items, passing them straight to
 * PagingFooter.
 */
package app.listscreen

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.listscreen.PagingFooter as ListFooter
import app.model.MangaListData

@Composable
fun ItemContent(
    uiState: LazyPagingItems<MangaListData>
) {
    ListFooter(uiState)
}
