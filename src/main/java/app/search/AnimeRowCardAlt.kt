package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.anime.ui.AnimeCard
import app.image.ImageLoaderDefaults
import app.image.ImageRequestBuilder
import app.image.rememberImageLoader
import app.image.rememberImageRequest
import app.model.RankedAnime
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Same row card as AnimeRowCard, but a click opens anime details by node id. The index must stay
 * within items' bounds.
 */
class AnimeRowCardAlt(val items: List<RankedAnime>, val navigator: NavHostController) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    override fun invoke(
        animeItem: LazyItemScope,
        index: Int,
        composable: Composer?,
        flag: Int
    ) {
        var mFlag = flag

        // When the caller passes no change state for index, ask the composer and record 0x20
        // (changed) or 0x10 (unchanged) for the skip test below.
        if (flag and 0x70 == 0) {
            mFlag = mFlag or if (composable!!.changed(index)) 0x20 else 0x10
        }
        // Skip the item when its index is unchanged and the composer allows skipping
        if (mFlag and 0x2d1 != 144 || !composable!!.skipping) {
            val item = items[index].node

            AnimeCard(
                item = item.toCardData(),
                imagePainter = rememberImageRequest(
                    imageLoader = rememberImageLoader(only = ImageLoaderDefaults.defaults),
                    builder = ImageRequestBuilder(LocalContext.current).apply {
                        data(item.mainPicture?.large)
                    },
                ),
                onClick = OpenAnimeDetails(
                    navigator = navigator,
                    animes = items,
                    index = index
                ),
            )

        } else {
            // Skipping has to close the group so the composer's slots stay aligned.
            composable!!.skipToGroupEnd()
        }
    }

}
