/*
 * Renders one manga favourite row for a lazy list, looked up by index, whose click navigates to
 * the manga_details route for that item's malId.
 */
package app.profile

import androidx.navigation.NavController

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.anime.ui.FavouriteItemRow
import app.model.FavouriteType
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class MangaFavouriteItems(private val items: List<GenericFavouriteItem>, private val navController: NavController) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // For malId 13 the route is manga_details/13.
        FavouriteItemRow(
            item = item,
            onClick = {
                navController.navigate("manga_details/${item.malId}")
            },
            favoriteType = FavouriteType.MANGA
        )
    }
}
