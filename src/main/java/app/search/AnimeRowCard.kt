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
 * Item content for a lazy row of ranked anime. The index picks the entry from items, so it must
 * stay within the list's bounds.
 */
class AnimeRowCard(val items: List<RankedAnime>, val navigator: NavHostController) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    override fun invoke(
        animeItem: LazyItemScope,
        index: Int,
        composable: Composer?,
        flag: Int
    ) {
        var flag = flag

        // When the caller passes no change state for index, ask the composer and record 0x20
        // (changed) or 0x10 (unchanged) for the skip test below.
        if (flag and 0x70 == 0) {
            flag = flag or if (composable!!.changed(index)) 0x20 else 0x10
        }
        // Skip the item when its index is unchanged and the composer allows skipping
        if (flag and 0x2d1 != 144 || !composable!!.skipping) {
            val item = items.get(index).node
            AnimeCard(
                item = item.toCardData(),
                imagePainter = rememberImageRequest(
                    imageLoader = rememberImageLoader(only = ImageLoaderDefaults.defaults),
                    builder = ImageRequestBuilder(LocalContext.current).apply {
                        data(item.mainPicture?.large)
                    },
                ),
                onClick = NavigateToRankedDetails(
                    navController = this.navigator,
                    items = items,
                    itemIndex = index
                ),
            )
        } else {
            // Skipping has to close the group so the composer's slots stay aligned.
            composable!!.skipToGroupEnd()
        }
    }

}
