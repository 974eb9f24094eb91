/*
 * Renders the favourite person at a given index as a FavouriteItemRow tagged PEOPLE, with clicks
 * passed to the invoke of an ItemLinkClick built for that item.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.anime.ui.FavouriteItemRow
import app.model.FavouriteType
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

@Composable
fun LazyItemScope.PeopleItemsContent(index: Int,
                                     items: MutableList<GenericFavouriteItem>,
                                     context: Context) {
    // index must lie within items, or this throws before anything is drawn.
    val item = items[index]
    FavouriteItemRow(
        item = item,
        onClick = ItemLinkClick(item, context)::invoke,
        favoriteType = FavouriteType.PEOPLE
    )
}
