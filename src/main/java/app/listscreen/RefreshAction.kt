/*
 * Zero-argument callback that triggers a refresh of the given paging items.
 */
package app.listscreen

import androidx.paging.compose.LazyPagingItems
import app.model.MangaListData

class RefreshAction(private val refresher: LazyPagingItems<MangaListData>) : () -> Unit {
    override fun invoke() {
        refresher.refresh()
    }
}
