/*
 * Lays out the home feed as a load-state banner above one vertically scrolling column of sections:
 * recommendations, a snapping promotions pager, the current season's row and a horizontal news
 * strip. The class takes each status and list as Compose State, so reading .value inside invoke
 * ties recomposition to that value. The top-level function of the same name wraps plain arguments
 * with rememberUpdatedState, turning null lists into empty ones, then builds the class and invokes
 * it at once. News items come straight from the view model's LiveData rather than from the
 * arguments.
 */
package app.homefeed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.anime.ui.CacheStatus
import app.anime.ui.CacheStatusWithMore
import app.anime.ui.LoadStateBanner
import app.anime.ui.NewsCard
import app.anime.ui.PagerSnapLayout
import app.anime.ui.rememberLoadState
import app.model.AnimeNodeCardData
import util.SeasonUtils
import app.theme.AppTheme
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.ui.homefeed.HomeViewModel
import com.evdarex.rockmal.util.openUrl

/**
 * Constructing this draws nothing; the UI appears only when invoke runs inside a composition.
 */
internal class HomeScreenContent(
    private val errorCode: State<Int>,
    private val viewModel: HomeViewModel,
    private val recommendationsStatus: State<Int>,
    private val promotionsStatus: State<Int>,
    private val seasonalStatus: State<Int>,
    private val newsStatus: State<Int>,
    private val recommendations: State<List<AnimeNodeCardData>>,
    private val navController: NavController,
    private val context: Context,
    private val promotions: State<List<AnimeNodeCardData>>
) {
    @Composable
    operator fun invoke() {
        // The banner sits outside the scrolling column, so it stays at the top while the sections
        // scroll beneath it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // rememberLoadState maps the error code to banner state; retry goes to
            // HomeRefreshAction bound to the view model.
            LoadStateBanner(loadState = rememberLoadState(errorCode.value), onRetry = HomeRefreshAction(viewModel))
            // Leaves 56 dp of empty space under the last section.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(AppTheme.colors.background)
                    .padding(0.dp, 0.dp, 0.dp, 56.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Recommendations header
                CacheStatus("Recommendations ✨", recommendationsStatus.value)

                // A fixed 220 dp height gives the recommendations row a bounded box, with its
                // content centered.
                val recommendationsListState = Modifier.fillMaxWidth().height(220.dp)
                Box(modifier = recommendationsListState, contentAlignment = Alignment.Center) {
                    HomeRowContent(recommendations, navController, viewModel, context)
                }

                Spacer(modifier = Modifier.height(16.dp))

                CacheStatus("New Promotions 📼", promotionsStatus.value)

                // Promo ViewPager
                val localContext = LocalContext.current
                val displayMetrics = localContext.resources.displayMetrics
                // Converts pixel width to dp: 1080 px at density 2.75 gives about 392.7 dp.
                val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
                // On each page change, HomeFeedContent gets the view model, this width as dp, the
                // context, the navigation controller and the pager state.
                PagerSnapLayout.showPagerLayout(
                    modifier = Modifier.height(200.dp),
                    screenWidthDp = screenWidthDp,
                    onPageChange = { state -> HomeFeedContent(viewModel, screenWidthDp.dp, localContext, navController, state) }
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Season entries
                val season = SeasonUtils.getCurrentSeason().replaceFirstChar { it.uppercase() }
                val year = SeasonUtils.getCurrentYear()
                // The raw season is read again before capitalising; any value other than spring,
                // summer or fall, winter included, gets the snowflake.
                val emoji = when (SeasonUtils.getCurrentSeason()) {
                    "spring" -> "🍀"
                    "summer" -> "🌻"
                    "fall" -> "🍁"
                    else -> "❄"
                }

                // The header's extra action is SeasonalAnimeClick bound to the navigation
                // controller.
                CacheStatusWithMore(
                    "$season $year $emoji",
                    seasonalStatus.value,
                    SeasonalAnimeClick(navController)
                )

                val seasonalRowState = Modifier.height(250.dp).fillMaxWidth()
                Box(modifier = seasonalRowState) {
                    // The row's items come from ItemRow given the promotions state.
                    LazyRow { ItemRow(promotions, navController) }
                }

                // News header
                CacheStatus(
                    "Latest News 📰",
                    newsStatus.value,
                    HomeRefreshClick(viewModel)
                )
                val newsListState = Modifier.fillMaxWidth().height(220.dp)
                Box(modifier = newsListState) {
                    // observeAsState yields null until the LiveData holds a value, and the null
                    // check below then leaves the strip empty.
                    val newsItemsState = viewModel.newsItems.observeAsState()

                    // Calculate card width from screen metrics
                    val displayMetrics1 = LocalContext.current.resources.displayMetrics
                    // Each card is 40 dp narrower than the screen, so a 392.7 dp screen gives
                    // 352.7 dp cards.
                    val screenWidthDp1 = displayMetrics1.widthPixels / displayMetrics1.density
                    LazyRow {
                        val news = newsItemsState.value
                        if (news != null) {
                            // With key null, items use position-based keys, and the contentType
                            // lambda returns null for each index, so all cards share one type.
                            items(
                                count = news.size,
                                key = null,
                                contentType = { idx -> news[idx]; null }
                            ) { idx ->
                                val item = news[idx]
                                // The click opens the article URL through openUrl, using the
                                // context read in the pager section, with false as the last
                                // argument.
                                NewsCard.showNewsCard(
                                    item = item,
                                    painter = rememberImagePainter(item.imgUrl),
                                    modifier = Modifier.width((screenWidthDp1 - 40).dp),
                                    onClick = { openUrl(item.articleUrl, localContext, false) }
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/** The feed as HomeScreen hands it over: its values, read as the states the content recomposes on. */
@Composable
internal fun HomeScreenContent(
    viewModel: HomeViewModel,
    networkErrorMessage: Int,
    animeFetchStatus: Int,
    featuredAnimeStatus: Int,
    getPromoAnimeStatus: Int,
    getNewsAnimeStatus: Int,
    recommendationList: List<AnimeNodeCardData>?,
    navController: NavController,
    context: Context,
    promoItems: List<AnimeNodeCardData>?
) = HomeScreenContent(
    rememberUpdatedState(networkErrorMessage), viewModel, rememberUpdatedState(animeFetchStatus),
    rememberUpdatedState(featuredAnimeStatus), rememberUpdatedState(getPromoAnimeStatus),
    rememberUpdatedState(getNewsAnimeStatus), rememberUpdatedState(recommendationList.orEmpty()), navController,
    context, rememberUpdatedState(promoItems.orEmpty())
)()
