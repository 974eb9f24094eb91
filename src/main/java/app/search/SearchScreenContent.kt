/*
 * Renders the search screen: a load-state banner fed by errorCode sits on top with a refresh
 * action, and below it a vertically scrolling column holds a header bar and three horizontal rows
 * (airing today, top airing, top upcoming). Each row has a status header with a "more" action that
 * navigates to a fuller list. All screen data arrives as Compose State objects read through .value
 * inside invoke, so recomposition follows their changes.
 */
package app.search

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.anime.ui.CacheStatusWithMore
import app.anime.ui.LoadStateBanner
import app.anime.ui.rememberLoadState
import app.cache.entity.JikanAnimeEntity
import androidx.navigation.NavHostController
import app.navigation.NavigationHelper
import com.evdarex.rockmal.ui.search.SearchViewModel
import app.cache.model.RankedAnime

/**
 * UI content for the search screen.
 */
class SearchScreenContent(
    private val errorCode: State<Int>,
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val viewModel: SearchViewModel,
    private val navController: NavHostController,
    private val airingTodayStatus: State<Int>,
    private val topAiringStatus: State<Int>,
    private val upcomingStatus: State<Int>,
    private val airingItems: State<List<JikanAnimeEntity>>,
    private val topAiringItems: State<List<RankedAnime>>,
    private val upcomingItems: State<List<RankedAnime>>
) {

    /**
     * As an invoke operator, an instance is called like a composable function, for example
     * SearchScreenContent(...)().
     */
    @Composable
    operator fun invoke() {
        // The banner sits outside the scrolled column, so it stays in place while the sections
        // scroll beneath it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Error banner (top)
            LoadStateBanner(rememberLoadState(errorCode.value), RefreshSearchAction(viewModel))

            // Wrap content with scroll
            Column(modifier = modifier.verticalScroll(scrollState)) {
                // The modifier passed to the class is applied both to the scroll column and to
                // SearchHeaderBar.
                ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                    SearchHeaderBar(navController, modifier)
                }

                Column {
                    // Airing Today section: header with "more" button
                    CacheStatusWithMore("🕜 AIRING TODAY", airingTodayStatus.value, AnimeScheduleAction(navController))
                    // A fixed 250.dp box gives every row the same height whatever its items are.
                    Box(modifier = Modifier.fillMaxWidth().height(250.dp)) {
                        LazyRow {
                            // The section's result is called with the LazyRow scope as this, so
                            // the items it declares become the entries of this row.
                            AiringTodayRowSection(airingItems, navController)(this)
                        }
                    }

                    // Top 10 Airing section: header with "more" button
                    CacheStatusWithMore("🏆 TOP 10 AIRING", topAiringStatus.value, NavigateToAiringRanking(navController))
                    Box(modifier = Modifier.fillMaxWidth().height(250.dp)) {
                        LazyRow {
                            // Top airing and upcoming rows hold RankedAnime, while airing today
                            // holds JikanAnimeEntity, hence the separate section composables.
                            AnimeRowSection(topAiringItems, navController)(this)
                        }
                    }

                    // Top 10 Upcoming section: header with "more" button
                    CacheStatusWithMore("📅 TOP 10 UPCOMING", upcomingStatus.value, { NavigationHelper.navigate(navController, "ranking/anime/upcoming") })
                    // This "more" action is an inline lambda rather than a helper like the other
                    // two sections.
                    Box(modifier = Modifier.fillMaxWidth().height(250.dp)) {
                        LazyRow {
                            AnimeRowSectionAlt(upcomingItems, navController)(this)
                        }
                    }

                    // A 56.dp spacer keeps the last row from ending flush with the bottom of the
                    // scroll area.
                    Spacer(modifier = Modifier.height(56.dp))
                }
            }
        }
    }
}

/**
 * The function body is a lambda, so calling it does not navigate. Navigation to the airing ranking
 * happens only when the returned lambda runs, such as from the header's "more" button.
 */
@Composable
internal fun NavigateToAiringRanking(navController: NavHostController) = {
    NavigationHelper.navigate(navController,
        "ranking/anime/airing")
}
