/*
 * A no-argument action that, when run, passes the item and a refresh callback for the paged list
 * to the stored handler; if the handler is null, nothing happens.
 */
package app.listscreen

import app.model.MangaListData
import androidx.paging.compose.LazyPagingItems
import app.mangainfo.MangaUpdatedCallback

class ConfirmCallbackAction(
    private val itemsList: ((MangaListData, MangaUpdatedCallback) -> Unit)?,
    private val item: MangaListData,
    private val uiState: LazyPagingItems<MangaListData>
) : () -> Unit {
   override fun invoke() {
   itemsList?.invoke(
      item,
      RefreshCallback(uiState)
   )
   }
}
