package app.schedule

import aa.y_2
import androidx.appcompat.widget.d1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.platform.d0_2
import app.anime.ui.AnimeRankedCard
import app.cache.entity.JikanAnimeEntity
import b4.w_2
import ca.f_2
import g5.h
import x.r_2
import y4.g_2

@Composable
fun app.schedule.ScheduleItemContent(
    items: List<JikanAnimeEntity>,
    navController: w_2,
    index: Int
) {
    // index must lie within items, or this throws.
    val item = items[index]

    // Keyed by malId so remembered state follows the anime, not its position, when the list
    // changes.
    key(item.malId) {
        val summary = item.toSummary()
        val placeholderLoader =
            f_2.h(
                g_2.a
            )

        val imageRequest =
            h.a_2(
                d0_2.b_4.current
            ).apply {
                // A missing images, jpg or imageUrl gives null to y_2.W.
                c = y_2.W(
                    item.images?.jpg?.imageUrl
                )
            }

        AnimeRankedCard(
            anime = summary,
            imageRequest = d1_2.c(
                imageRequest,
                placeholderLoader
            ),
            onClick = OpenAnimeDetailsAction(
                navController,
                item
            )
        )
    }
}
