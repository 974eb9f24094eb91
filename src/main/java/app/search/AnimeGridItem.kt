/*
 * Renders one grid cell for an AnimeList entry. invoke converts the entry's node to card data,
 * builds a Coil image painter with the ambient image loader and context, and shows an
 * AnimeRankedCard. Its click handler is built from the navigator and the whole entry. The grid
 * scope and index parameters are accepted but never read.
 */
package app.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.anime.ui.AnimeRankedCard
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.evdarex.rockmal.model.mal.AnimeList
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Lambda

/**
 * Grid cell content for one AnimeList entry.
 */
class AnimeGridItem(val navigator: NavHostController) {
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
        p3: AnimeList,
    ) {
        val item = p3.node.toCardData()

        AnimeRankedCard(
            anime = item,
            painter = rememberImagePainter(
                imageLoader = LocalImageLoader.current,
                request = ImageRequest.Builder(LocalContext.current).apply {
                    // The image comes from the converted card data's imageUrl, not from the raw
                    // node.
                    data(item.imageUrl)
                }.build(),
            ),
            onClick = NavigateToAnimeListDetails(
                navController = navigator,
                anime = p3
            )
        )
    }

}
