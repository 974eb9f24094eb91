package app.seasonal

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.anime.ui.AnimeNodeCard
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.model.mal.SeasonalList

/**
 * A cell of the seasonal grid: the anime's card; a tap opens its details. The grid form of
 * SeasonalItemsLambda (a list row of the other screen version, which nothing calls).
 */
@Composable
fun SeasonalItem(entry: SeasonalList, navController: NavController) {
    val node = entry.animeNode
    AnimeNodeCard(node, rememberImagePainter(data = node.mainPicture?.medium), OpenDetailsAction(navController, entry))
}
