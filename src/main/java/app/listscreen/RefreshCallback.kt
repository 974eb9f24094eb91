/*
 * A callback that, when executed, refreshes the given manga paging items so the list reloads.
 */
package app.listscreen

import app.model.MangaListData
import androidx.paging.compose.LazyPagingItems
import app.mangainfo.MangaUpdatedCallback

class RefreshCallback(
    private val uiState: LazyPagingItems<MangaListData>
) : MangaUpdatedCallback {
    override fun execute() {
        uiState.refresh()
    }
}
