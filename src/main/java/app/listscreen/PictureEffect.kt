/*
 * Click handler for one list entry. It passes the entry and a CloseOnDismiss over the paging items
 * to the optional callback, and does nothing when that callback is null.
 */
package app.listscreen

import androidx.paging.compose.LazyPagingItems
import animeinfo.ActionCallback
import app.model.AnimeListData

class PictureEffect(
    val onPictureSelected: ((AnimeListData, ActionCallback) -> Unit)?,
    val picture: AnimeListData,
    val pictureState: LazyPagingItems<AnimeListData>,
) : () -> Unit {

    override fun invoke() {
        onPictureSelected?.invoke(picture, CloseOnDismiss(pictureState))
    }

}
