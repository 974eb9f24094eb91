/*
 * Shows the view model's featured promo list as a horizontal lazy row of cards, and each card
 * opens its details route on tap. The featured LiveData is observed as Compose state, so each
 * newly posted list recomposes the row.
 */
package app.homefeed

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.anime.ui.PromoCard
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.ui.homefeed.HomeViewModel

@Composable
fun HomeFeedContent(
    viewModel: HomeViewModel,
    itemWidth: Dp,
    context: Context,
    navigator: NavController,
    state: LazyListState
) {
    // This is null until the LiveData holds a value, and while it is null the let below adds no
    // items, so the row stays empty.
    val featured by viewModel.featured.observeAsState()
    LazyRow(
        state = state,
        contentPadding = PaddingValues(horizontal = 2.dp)
    ) {
        featured?.let {
            items(it) { item ->
                PromoCard(
                    item,
                    rememberImagePainter(item.backUpImage),
                    Modifier.width(itemWidth - 32.dp),
                    ShowAnimeIdToast(item, context),
                    ShareAnimeAction(item, context)
                ) {
                    // The route carries the item's animeMalId, the same detail route that ItemRow
                    // builds from a node id.
                    navigator.navigate("anime_details/${item.animeMalId}")
                }
            }
        }
    }
}
