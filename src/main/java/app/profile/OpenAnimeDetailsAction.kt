/*
 * Click callback holding a NavController and one favourite item; invoking it navigates to the
 * anime_details route built from that item's malId.
 */
package app.profile

import androidx.navigation.NavController
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem
import kotlin.jvm.internal.Lambda

class OpenAnimeDetailsAction(
    private val navigator: NavController,
    private val item: GenericFavouriteItem
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = navigator.navigate("anime_details/${item.malId}")
}
