/*
 * Builds the Compose UI for the anime and manga ranking screens: a filter row with a dropdown and
 * a confirm icon, a paged grid of ranking cards with loading and error indicators, and a top-level
 * composable that wires view-model state into the screen. RankingContent asks the view model once
 * for the ranking named by rankType and stores the result in the matching mutable holder. It
 * observes both the anime and manga rankings and hands them, with the saved dropdown selections
 * and their setters, to RankingScreenContent. RankingGrid gets untyped paging items and uses
 * RankingItemType to decide how to cast each one and which details route to open.
 */
package ranking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.evdarex.rockmal.model.mal.AnimeRanking
import com.evdarex.rockmal.model.mal.MangaRanking
import com.evdarex.rockmal.ui.ranking.RankingViewModel
import app.anime.ui.ErrorBanner
import app.anime.ui.ItemDropdown
import androidx.navigation.NavHostController
import app.theme.AppTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController

/**
 * Choosing an item and confirming are separate callbacks, so picking an entry in the dropdown
 * never calls applyClick by itself.
 */
@Composable
fun FilterDropdown(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedItem: String,
    selectItem: (String) -> Unit,
    applyClick: () -> Unit,
){
    // The two padding calls add up: 8dp outside at the bottom, then 8dp on each side and 60dp on
    // top inside the full-width bounds.
    Row(modifier = modifier
        .padding(bottom = 8.dp)
        .fillMaxWidth()
        .padding(start = 8.dp, top = 60.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ItemDropdown(modifier = Modifier
            .width(150.dp),
            items = items,
            selectedItem = selectedItem,
            onItemSelected = {selectItem(it)},
        )
        // The weighted spacer takes all leftover width, so the confirm icon is pushed to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // Clipping before clickable keeps the ripple inside the rounded shape, where 50 means 50%
        // corners. Padding after clickable widens the touch area to the icon plus 8dp on every
        // side.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable {
                    applyClick()
                }
                .padding(8.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "",
                tint = Color(0xEEFFFFFF)
            )
        }
    }
}


/**
 * Adaptive cells are at least 128dp wide, so a 400dp-wide grid gets 3 columns (400 / 128 = 3.1,
 * rounded down), each stretched to about 133dp.
 */
@Composable
fun RankingGrid(
    modifier: Modifier,
    lazyItems: LazyPagingItems<Any>,
    navController: NavController,
    itemType: RankingItemType
) {
    // The caller's modifier goes to the grid, not to this Column, which also stacks the load-state
    // boxes below the grid.
    Column(Modifier) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(128.dp),
            modifier = modifier,
            state = rememberLazyGridState(),
            contentPadding = PaddingValues(top = 56.dp)
        ) {
            // The items list is typed Any, so itemType must match the class of the paged elements.
            // Otherwise the cast below throws ClassCastException.
            when (itemType) {
                is RankingItemType.AnimeItemType -> {
                    // Reading lazyItems[index] also tells Paging which index is shown, which is
                    // how it decides to fetch further pages.
                    items(lazyItems.itemCount) { index -> val item = lazyItems[index]
                        AnimeRankingItem(ranking = item as AnimeRanking) {
                            // The route is built from the node id; for example, id 21 gives
                            // "anime_details/21".
                            navController.navigate("anime_details/${item.animeNode.id}")
                        }
                    }
                }
                is RankingItemType.MangaItemType -> {
                    items(lazyItems.itemCount) { index -> val item = lazyItems[index]
                        MangaRankingItem(ranking = item as MangaRanking) {
                            // Manga rankings expose their id through node, not animeNode.
                            navController.navigate("manga_details/${item.node.id}")
                        }
                    }
                }
            }
        }

        // Load states
        if (lazyItems.loadState.append == LoadState.Loading) {
            // A spinner is shown while the next page is being appended.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
        // A second spinner is shown while the first load or a reload is in progress.
        if (lazyItems.loadState.refresh == LoadState.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
        // Only refresh errors show the banner. retry() re-runs the loads that failed.
        if (lazyItems.loadState.refresh is LoadState.Error) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ErrorBanner()
                    Spacer(modifier = Modifier.size(16.dp))
                    Button(
                        onClick = { lazyItems.retry() },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colors.secondary,
                            contentColor = Color.White
                        )
                    ) {
                        Text(text = "Retry")
                    }
                }
            }
        }
    }
}

/**
 * Loads the initial ranking once per saved state and shows the ranking screen inside a full-size
 * surface.
 */
@Composable
fun RankingContent(
    rankingViewModel: RankingViewModel,
    screenType: RankingItemType,
    navController: NavHostController,
    rankType: String
) {
    val context = LocalContext.current
    // This is plain remember, so the picker's open state resets on configuration change, while the
    // saveable values below survive it.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // The flag is saveable so the load below runs once, rather than on every recomposition or
    // after rotation.
    var updatedRanking by rememberSaveable(key = "updatedRanking") { mutableStateOf(false) }
    // Both selections start from the same rankType but are kept under separate keys, so the anime
    // and manga choices never overwrite each other.
    val (rankTypeAnimeDropdown, setRankTypeAnimeDropdown) =
        rememberSaveable(key = "rankTypeAnimeDropdown") { mutableStateOf(rankType) }
    val (rankTypeMangaDropdown, setRankTypeMangaDropdown) =
        rememberSaveable(key = "rankTypeMangaDropdown") { mutableStateOf(rankType) }

    // This runs directly in composition, guarded by the flag. Only the holder that matches
    // screenType is replaced; the other keeps whatever the view model already has.
    if (!updatedRanking) {
        when (screenType) {
            is RankingItemType.AnimeItemType -> {
                rankingViewModel.animeRankingsMutable.value = rankingViewModel.loadAnimeRanking(rankType)
            }
            is RankingItemType.MangaItemType -> {
                rankingViewModel.mangaRankingsMutable.value = rankingViewModel.loadMangaRanking(rankType)
            }
        }
        updatedRanking = true
    }

    // Both rankings are observed whatever the screen type is, and both are passed on to
    // RankingScreenContent.
    val animeRankings = rankingViewModel.animeRankings.observeAsState()
    val mangaRankings = rankingViewModel.mangaRankings.observeAsState()

    val cardColor = AppTheme.colors.surface
    val contentColor = AppTheme.colors.onSurface

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = cardColor,
        contentColor = contentColor
    ) {
        // The ConstraintLayout scope is passed as the first argument to RankingScreenContent.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // expanded shows the ranking-type picker (the top bar's filter icon toggles it).
            RankingScreenContent(
                this, screenType, animeRankings, expanded, setExpanded, mangaRankings, navController,
                rankTypeAnimeDropdown, setRankTypeAnimeDropdown, rankingViewModel, context,
                rankTypeMangaDropdown, setRankTypeMangaDropdown,
            )
        }
    }
}
