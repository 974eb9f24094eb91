/*
 * Shows a bold heading above a horizontally scrolling row of related-entry cards. The item type
 * picks both the heading text and the details route a tapped card opens.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.anime.ui.RelatedAnimeCard
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.model.mal.Related
import ranking.RankingItemType

/**
 * A titled row of related entries; a tap opens the entry's details (anime_details/{id} or
 * manga_details/{id}, by itemType).
 */
@Composable
fun RelatedSection(items: List<Related>, navController: NavController, itemType: RankingItemType) {
    // Every item type other than the anime type counts as manga, for the heading and for the
    // route.
    val anime = itemType is RankingItemType.AnimeItemType
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = if (anime) "Related Anime" else "Related Manga",
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold
        )
        LazyRow {
            items(items.size) { index ->
                val item = items[index]
                // The card loads the medium size of the node's main picture, or gets null data
                // when the node has none.
                RelatedAnimeCard(item, rememberImagePainter(item.animeNode.mainPicture?.medium)) {
                    // For example, an item with id 21 opens anime_details/21 under the anime type
                    // and manga_details/21 under any other type.
                    navController.navigate((if (anime) "anime_details/" else "manga_details/") + item.animeNode.id)
                }
            }
        }
    }
}
