/*
 * Renders one entry of a ranked anime list as an AnimeCard. The card holds the whole list and is
 * told which index to show. It reads that entry's node, loads the node's large main picture
 * through Coil, and builds its click handler from the list and index rather than from the single
 * entry.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.anime.ui.AnimeCard
import app.cache.model.RankedAnime
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class AnimeRowCard(val items: List<RankedAnime>, val navigator: NavHostController) {

    @Composable
    operator fun invoke(
        animeItem: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this lookup throws.
        val item = items.get(index).node
        AnimeCard(
            anime = item.toCardData(),
            painter = rememberImagePainter(
                imageLoader = LocalImageLoader.current,
                request = ImageRequest.Builder(LocalContext.current).apply {
                    // A node without a main picture passes null as the request data.
                    data(item.mainPicture?.large)
                }.build(),
            ),
            onClick = NavigateToRankedDetails(
                navController = this.navigator,
                items = items,
                itemIndex = index
            ),
        )
    }

}
