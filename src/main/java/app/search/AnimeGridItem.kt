package app.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.anime.ui.AnimeRankedCard
import app.image.ImageLoaderDefaults
import app.image.ImageRequestBuilder
import app.image.rememberImageLoader
import app.image.rememberImageRequest
import com.evdarex.rockmal.model.mal.AnimeList
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Lambda

/**
 * Grid cell content for one AnimeList entry. It never checks the change flags, so it recomposes on
 * every call.
 */
class AnimeGridItem(val navigator: NavHostController) : Lambda<Unit>(5), Function5<LazyGridItemScope, Int, AnimeList, Composer?, Int, Unit> {
    override fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
        p3: AnimeList,
        p4: Composer?,
        p5: Int
    ) {
        val item = p3.node.toCardData()

        AnimeRankedCard(
            item = item,
            imagePainter = rememberImageRequest(
                imageLoader = rememberImageLoader(only = ImageLoaderDefaults.defaults),
                builder = ImageRequestBuilder(LocalContext.current).apply {
                    // The image URL comes from the converted card data, not from the raw node.
                    data(item.imageUrl)
                },
            ),
            onClick = NavigateToAnimeListDetails(
                navController = navigator,
                anime = p3
            )
        )
    }

}
