/*
 * Renders one anime favourite row for a lazy list: the index picks an item, and clicking it runs a
 * details action built from the NavController and that item.
 */
package app.profile

import androidx.navigation.NavController

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.anime.ui.FavouriteItemRow
import app.model.FavouriteType
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class AnimeFavouriteItems(private val items: List<GenericFavouriteItem>, private val onItemClick: NavController) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws.
        val item = items[index]

        FavouriteItemRow(
            item = item,
            onClick =  OpenAnimeDetailsAction(onItemClick, item),
            favoriteType = FavouriteType.ANIME
        )
    }
}
