/*
 * Renders one favourites entry per lazy-list index as a FavouriteItemRow, with a click handler
 * built from ItemLinkClick for that item.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.anime.ui.FavouriteItemRow
import app.model.FavouriteType
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

private class FavouritesItemsContent(
    private val favourites: List<GenericFavouriteItem>,
    private val context: Context,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within the favourites list, or this lookup throws.
        val item = favourites[index]
        FavouriteItemRow(
            item = item,
            onClick = ItemLinkClick(item, context)::invoke,
            favoriteType = FavouriteType.CHARACTER
        )
    }
}
