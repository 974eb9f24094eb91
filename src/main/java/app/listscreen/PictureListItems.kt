/*
 * Draws one row of a paged anime list. Each row is keyed by its entry's malId, so Compose ties row
 * state to the entry rather than its position. A row shows a placeholder, a full AnimeListItem, or
 * nothing.
 */
package app.listscreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import animeinfo.ActionCallback
import app.components.AnimeListItem
import app.model.AnimeListData
import coil.compose.rememberImagePainter

class PictureListItems(
    val state: LazyPagingItems<AnimeListData>,
    val onPictureClick: ((AnimeListData, ActionCallback) -> Unit)?,
    val navController: NavController,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, item: AnimeListData?) {
        // peek reads the entry without signalling the pager to load more, unlike indexing.
        key(state.peek(index)?.node?.malId) {
            // An id of -1 is drawn as a placeholder row instead of an entry
            if (state.peek(index)?.node?.malId == -1) {
                PlaceholderItem()
            } else {
                val listItem = item?.node?.toListItem()
                // If either value is null, for example an item not yet loaded, the row draws
                // nothing.
                if (item != null && listItem != null) {
                    // The last argument tells the row whether a picture click callback exists.
                    AnimeListItem(
                        listItem,
                        rememberImagePainter(item.node?.mainPicture?.medium),
                        NavigateToDetails(navController, item),
                        PictureEffect(onPictureClick, item, state),
                        item.listStatus,
                        onPictureClick != null,
                    )
                }
            }
        }
    }
}
