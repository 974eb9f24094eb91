/*
 * Draws one page of a search pager: page 0 shows anime results and page 1 shows manga results,
 * each as a paged adaptive grid with status views underneath. Both result flows come in as Compose
 * State, so replacing a flow recomposes the page and starts a new collection. Each page turns its
 * flow into lazy paging items and hands them, with the navigator, to a grid section. It then reads
 * those items' load states to add an append spinner, a first-load spinner or an error banner below
 * the grid.
 */
package app.search

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.anime.ui.ErrorBanner
import app.theme.LocalAppColors
import com.evdarex.rockmal.model.mal.AnimeList
import com.evdarex.rockmal.model.mal.MangaList
import kotlinx.coroutines.flow.Flow

class SearchResultsPagerContent(
    private val animeResults: State<Flow<PagingData<AnimeList>>?>,
    private val mangaResults: State<Flow<PagingData<MangaList>>?>,
    private val navigator: NavHostController,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(page: Int) {
        // Any page number other than 0 or 1 matches no branch and draws nothing.
        when (page) {
            0 -> {
                // Reading value here subscribes this composable to the state; while it holds null
                // the page draws nothing at all, not even a spinner.
                animeResults.value?.let { results ->
                    Log.d("TAG", "SearchResultBody: here")
                    // The grid and the load-state checks below all read this same items object, so
                    // the spinners and banner reflect the loads the grid itself triggers.
                    val animeItems = results.collectAsLazyPagingItems()
                    Column {
                        // Adaptive columns fit as many 128dp-minimum columns as the width allows
                        // and share out the rest, so a 400dp-wide grid gets 3 columns (400 / 128 =
                        // 3.1, rounded down), each about 133dp wide; the grid body comes from
                        // AnimeGridSection called with this grid scope.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(128.dp),
                            state = rememberLazyGridState(),
                            contentPadding = PaddingValues(top = 8.dp, bottom = 56.dp),
                            content = { AnimeGridSection(animeItems, navigator)(this) }
                        )
                        // Loading more results
                        if (animeItems.loadState.append == LoadState.Loading) {
                            // The spinner is placed in the Column after the grid, not inside it;
                            // LoadState.Loading is a single object, so an equality check works,
                            // while Error carries its cause and needs the is check further down.
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(32.dp),
                                    color = LocalAppColors.current.progressIndicator
                                )
                            }
                        }
                        // Loading the first results
                        if (animeItems.loadState.refresh == LoadState.Loading) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(32.dp),
                                    color = LocalAppColors.current.progressIndicator
                                )
                            }
                        }
                        // Only a failed refresh shows the banner; a failed append of later pages
                        // adds nothing here.
                        if (animeItems.loadState.refresh is LoadState.Error) {
                            ErrorBanner()
                        }
                    }
                }
            }
            1 -> {
                // Follows the anime page step for step with manga items, except that this grid
                // also receives the caller's modifier.
                mangaResults.value?.let { results ->
                    val mangaItems = results.collectAsLazyPagingItems()
                    Column {
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(128.dp),
                            modifier = modifier,
                            state = rememberLazyGridState(),
                            contentPadding = PaddingValues(top = 8.dp, bottom = 56.dp),
                            content = { MangaGridSection(mangaItems, navigator)(this) }
                        )
                        // Loading more results
                        if (mangaItems.loadState.append == LoadState.Loading) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(32.dp),
                                    color = LocalAppColors.current.progressIndicator
                                )
                            }
                        }
                        // Loading the first results
                        if (mangaItems.loadState.refresh == LoadState.Loading) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(32.dp),
                                    color = LocalAppColors.current.progressIndicator
                                )
                            }
                        }
                        // As on the anime page, only the refresh state decides whether the banner
                        // appears.
                        if (mangaItems.loadState.refresh is LoadState.Error) {
                            ErrorBanner()
                        }
                    }
                }
            }
        }
    }
}
