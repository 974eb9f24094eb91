/*
 * Renders one ranked anime entry as an AnimeCard, like AnimeRowCard but with an OpenAnimeDetails
 * click handler, so a tap opens the details route of the entry at index. It takes the node of
 * items[index], converts it to card data, and loads the large main picture via Coil with the
 * ambient loader and context.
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

class AnimeRowCardAlt(val items: List<RankedAnime>, val navigator: NavHostController) {

    @Composable
    operator fun invoke(
        animeItem: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items. The row section only passes indices below the list
        // size.
        val item = items[index].node

        AnimeCard(
            anime = item.toCardData(),
            painter = rememberImagePainter(
                imageLoader = LocalImageLoader.current,
                request = ImageRequest.Builder(LocalContext.current).apply {
                    // A missing main picture leaves the request data null.
                    data(item.mainPicture?.large)
                }.build(),
            ),
            onClick = OpenAnimeDetails(
                navigator = navigator,
                animes = items,
                index = index
            ),
        )

    }

}
