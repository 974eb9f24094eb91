/*
 * Renders one entry of the paged manga list. It draws nothing for a null item and a loading
 * placeholder when the entry at the index is a placeholder. Otherwise it draws a tile built from
 * the node's fields. Clicking the tile opens the details screen. The watch button runs the
 * supplied handler with a callback that refreshes the list.
 */
package app.listscreen

import app.model.MangaListData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import app.mangainfo.MangaUpdatedCallback
import coil.compose.rememberImagePainter
import app.model.MangaNodeCardData

@Composable
fun ItemsIndexedContent(
    index: Int,
    item: MangaListData?,
    uiState: LazyPagingItems<MangaListData>,
    onCardClick: ((MangaListData, MangaUpdatedCallback) -> Unit)?,
    navController: NavHostController
) {
    // Keying on the node id ties this composition to the item rather than to its position in the
    // list; a null item keys on null.
    key(item?.node?.id) {
        if (item != null) {
            // The entry is read again by index from the paging items; this value, not item, is
            // what the placeholder check uses.
            val uiStateValue = uiState[index]
            // An id of -1 marks a placeholder entry
            if (uiStateValue?.node?.id == -1) {
                LoadingItem()
            } else {
                val node = item.node
                val imageUrl = item.node.mainPicture?.large
                // The watch button is shown only when onCardClick is non-null, and
                // ConfirmCallbackAction does nothing with a null handler.
                MangaTile(
                    item = MangaNodeCardData(
                        node.id,
                        node.title,
                        node.mainPicture,
                        node.mean,
                        node.mediaType,
                        node.numVolumes,
                        node.numChapters,
                        node.numListUsers,
                        node.status
                    ),
                    imagePainter = rememberImagePainter(imageUrl),
                    onItemClick = OpenMangaDetailsAction(
                        navController,
                        item
                    ),
                    onWatchClick = ConfirmCallbackAction(
                        onCardClick,
                        item,
                        uiState
                    ),
                    listData = item.listStatus,
                    shouldShowWatchButton = onCardClick != null
                )
            }
        }
    }
}
