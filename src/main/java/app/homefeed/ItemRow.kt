/*
 * Adds one anime card per observed list entry to a lazy list, and each card opens its details
 * route on tap.
 */
package app.homefeed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.anime.ui.AnimeCard
import app.model.AnimeNodeCardData
import coil.compose.rememberImagePainter

fun LazyListScope.ItemRow(items: State<List<AnimeNodeCardData>?>, navigator: NavController) {
    items.value?.let {
        // Items are keyed by nodeId so cards keep their state across list changes, which means
        // keys must be unique; a null list adds nothing.
        items(
            it,
            key = { anime -> anime.nodeId }
        ) { anime ->
            AnimeCard(
                anime,
                rememberImagePainter(anime.mainPicture?.medium),
                { navigator.navigate("anime_details/${anime.nodeId}") }
            )
        }
    }
}
