package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.Leaderboard
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.paging.PagingData
import app.anime.ui.AnimeRankedCard
import app.cache.entity.JikanAnimeEntity
import app.cache.model.RankedAnime
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.evdarex.rockmal.model.mal.AnimeList
import com.evdarex.rockmal.model.mal.MangaList
import kotlinx.coroutines.flow.Flow

// The small parts the search screens call by name: the result pages, the card clicks, the airing
// today row and the four buttons of the hub (SearchTabsContent).

/** The Anime tab: the query's results grid, as SearchResultsPagerContent draws its page 0. */
@Composable
fun AnimeSearchResults(results: Flow<PagingData<AnimeList>>?, navController: NavHostController, modifier: Modifier) =
    SearchResultsPagerContent(rememberUpdatedState(results), rememberUpdatedState(null), navController, modifier)(0)

/** The Manga tab: the query's results grid, as SearchResultsPagerContent draws its page 1. */
@Composable
fun MangaSearchResults(results: Flow<PagingData<MangaList>>?, navController: NavHostController, modifier: Modifier) =
    SearchResultsPagerContent(rememberUpdatedState(null), rememberUpdatedState(results), navController, modifier)(1)

/** Opens the details of a ranked anime card. */
fun NavigateToRankedDetails(navController: NavHostController, items: List<RankedAnime>, itemIndex: Int) =
    OpenAnimeDetails(navController, items, itemIndex)

/** Opens the details of a search result. */
fun NavigateToAnimeListDetails(navController: NavHostController, anime: AnimeList): () -> Unit =
    { navController.navigate("anime_details/" + anime.node.id) }

/** The hub's header: the four buttons. */
@Composable
fun ConstraintLayoutScope.SearchHeaderBar(navController: NavHostController, modifier: Modifier) =
    SearchTabsContent(this, {}, navController, modifier)()

/** The airing today row: one card per anime airing today; a tap opens its details. */
class AiringTodayRowSection(
    private val animeState: State<List<JikanAnimeEntity>?>,
    private val navigator: NavHostController
) : (LazyListScope) -> Unit {
    override fun invoke(rowScope: LazyListScope) {
        animeState.value?.let { items ->
            rowScope.items(count = items.size, key = { items[it].malId }) { index ->
                val item = items[index]
                AnimeRankedCard(
                    anime = item.toSummary(),
                    painter = rememberImagePainter(
                        imageLoader = LocalImageLoader.current,
                        request = ImageRequest.Builder(LocalContext.current).data(item.images?.jpg?.imageUrl).build(),
                    ),
                    onClick = { navigator.navigate("anime_details/" + item.malId) },
                )
            }
        }
    }
}

// The four buttons: anime ranking (top start), manga ranking (top end), seasonal anime (bottom
// start) and the schedule (bottom end), in a two by two grid.

fun TopStartButtonClick(navigator: NavController): () -> Unit = FetchAllRankingAction(navigator)

@Composable
fun TopEndButtonClick(navigator: NavController) = OpenMangaRankingAction(navigator)

fun BottomStartButtonClick(navigator: NavHostController): () -> Unit = SeasonalAnimeLoader(navigator)

fun BottomEndButtonClick(navigator: NavController) = AnimeScheduleAction(navigator)

fun TopStartButtonConstraints(topEnd: ConstrainedLayoutReference) = ConstraintsBlock(topEnd)

/** Top row, right half: from 4dp after the top start button to the parent's end. */
fun TopEndButtonConstraints(topStart: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(topStart.end, 4.dp)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

/** Bottom row, left half: 8dp under the top start button, up to 4dp before the bottom end one. */
fun BottomStartButtonConstraints(topStart: ConstrainedLayoutReference, bottomEnd: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(topStart.bottom, 8.dp)
    start.linkTo(parent.start)
    end.linkTo(bottomEnd.start, 4.dp)
    width = Dimension.fillToConstraints
}

/** Bottom row, right half: 8dp under the top end button, from 4dp after the bottom start one. */
fun BottomEndButtonConstraints(topEnd: ConstrainedLayoutReference, bottomStart: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(topEnd.bottom, 8.dp)
    start.linkTo(bottomStart.end, 4.dp)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

fun TopStartButtonLabel(modifier: Modifier): @Composable RowScope.() -> Unit = {
    ButtonLabel(Icons.Outlined.Leaderboard, "Anime Ranking", "Anime Rank", modifier)
}

fun TopEndButtonLabel(modifier: Modifier): @Composable RowScope.() -> Unit = {
    ButtonLabel(Icons.Outlined.MenuBook, "Manga Ranking", "Manga Rank", modifier)
}

fun BottomStartButtonLabel(modifier: Modifier): @Composable RowScope.() -> Unit = {
    ButtonLabel(Icons.Outlined.CalendarToday, "Airing Anime", "Airing Anime", modifier)
}

fun BottomEndButtonLabel(modifier: Modifier): @Composable RowScope.() -> Unit = { ScheduleIconContent(modifier) }

/** A white icon, then its label 8dp after it (the label takes the caller's modifier). */
@Composable
private fun ButtonLabel(icon: androidx.compose.ui.graphics.vector.ImageVector, description: String, label: String, modifier: Modifier) {
    Icon(imageVector = icon, contentDescription = description, tint = Color.White)
    Text(label, modifier = modifier.padding(start = 8.dp), color = Color.White)
}
