/*
 * Renders the schedule entry at index as an AnimeRankedCard whose painter loads the entry's jpg
 * image URL through Coil with the ambient image loader, and whose click opens that entry's
 * details.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.anime.ui.AnimeRankedCard
import app.cache.entity.JikanAnimeEntity
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

@Composable
fun ScheduleItemContent(
    items: List<JikanAnimeEntity>,
    navController: NavController,
    index: Int
) {
    // index must lie within items or this throws.
    val item = items[index]

    // Keying on malId keeps the card's remembered state, including the painter, bound to the entry
    // even when the list reorders.
    key(item.malId) {
        val summary = item.toSummary()
        val placeholderLoader =
            LocalImageLoader.current

        val imageRequest =
            ImageRequest.Builder(
                LocalContext.current
            ).apply {
                // A missing images, jpg or imageUrl gives null to toString, which makes "null".
                data(
                    item.images?.jpg?.imageUrl.toString()
                )
            }

        AnimeRankedCard(
            anime = summary,
            painter = rememberImagePainter(
                imageRequest.build(),
                placeholderLoader
            ),
            onClick = OpenAnimeDetailsAction(
                navController,
                item
            )
        )
    }
}
