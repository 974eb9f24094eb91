package app.homefeed

import app.navigation.NavigationHelper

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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.anime.ui.CacheStatus
import app.anime.ui.CacheStatusWithMore
import app.anime.ui.LoadStateBanner
import app.anime.ui.NewsCard
import app.anime.ui.PagerSnapLayout
import app.anime.ui.rememberLoadState
import app.model.AnimeNodeCardData
import util.SeasonUtils
import app.source.ImageUrlKt
import app.theme.AppTheme
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.ui.homefeed.HomeViewModel

/**
 * Values are read from these State holders during invoke, so the content recomposes when any of
 * them changes.
 */
internal class HomeScreenContent(
    private val errorCode: State<Int>,
    private val viewModel: HomeViewModel,
    private val recommendationsCount: State<Int>,
    private val promotionsCount: State<Int>,
    private val seasonTitleState: State<Int>,
    private val newsCount: State<Int>,
    private val recommendations: State<List<AnimeNodeCardData>>,
    private val navController: NavigationHelper,
    private val context: Context,
    private val promotions: State<List<AnimeNodeCardData>>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The banner sits outside the scrolling column, so it stays at the top while the
            // sections scroll.
            LoadStateBanner(loadState = rememberLoadState(errorCode.value), onRetry = HomeRefreshAction(viewModel))
            // The 56dp bottom padding leaves room below the last section.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(AppTheme.colors.background)
                    .padding(0.dp, 0.dp, 0.dp, 56.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Recommendations header
                CacheStatus("Recommendations ✨", errorCode = recommendationsCount.value)

                val recommendationsListState = Modifier.fillMaxWidth().height(220.dp)
                Box(modifier = recommendationsListState, contentAlignment = Alignment.Center) {
                    LazyRow(content = HomeRowContent(recommendations, navController, viewModel, context))
                }

                Spacer(modifier = Modifier.height(16.dp))

                CacheStatus("New Promotions 📼", errorCode = promotionsCount.value)

                // Promo ViewPager
                val localContext = LocalContext.current
                val displayMetrics = localContext.resources.displayMetrics
                // Converts the pixel width to dp; for example, 1080px at density 2.75 is about
                // 392.7dp.
                val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
                PagerSnapLayout.showPagerLayout(
                    modifier = Modifier.height(200.dp),
                    screenWidthDp = screenWidthDp,
                    onPageChange = HomeFeedContent(viewModel, screenWidthDp, localContext, navController)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Season entries
                val season = ImageUrlKt.capitalize(SeasonUtils.getCurrentSeason())
                val year = SeasonUtils.getCurrentYear()
                // The season names are matched in lowercase, and any other value falls through to
                // the snowflake.
                val emoji = when (SeasonUtils.getCurrentSeason()) {
                    "spring" -> "🍀"
                    "summer" -> "🌻"
                    "fall" -> "🍁"
                    else -> "❄"
                }

                CacheStatusWithMore(
                    title = "$season $year $emoji",
                    errorCode = seasonTitleState.value,
                    onCloseClick = SeasonalAnimeClick(navController)
                )

                val seasonalRowState = Modifier.height(250.dp).fillMaxWidth()
                Box(modifier = seasonalRowState) {
                    // The seasonal row is filled from the promotions state.
                    LazyRow(content = SeasonalRowContent(promotions, navController))
                }

                // News header
                CacheStatus(
                    title = "Latest News 📰",
                    errorCode = newsCount.value,
                    onCloseClick = HomeRefreshClick(viewModel)
                )
                val newsListState = Modifier.fillMaxWidth().height(220.dp)
                Box(modifier = newsListState) {
                    // newsItems is collected here, so only this box recomposes when news arrives.
                    val newsItemsState = viewModel.newsItems.collectAsState()

                    // Calculate card width from screen metrics
                    val displayMetrics1 = LocalContext.current.resources.displayMetrics
                    // This gives the same width as screenWidthDp above and is read again inside
                    // this box.
                    val screenWidthDp1 = displayMetrics1.widthPixels / displayMetrics1.density
                    LazyRow {
                        val news = newsItemsState.value
                        // A null list renders an empty row, and an empty list renders no cards.
                        if (news != null) {
                            // With key null, items are identified by position, and every
                            // contentType is null, so all cards share one type.
                            items(
                                count = news.size,
                                key = null,
                                contentType = { idx -> news[idx]; null }
                            ) { idx ->
                                val item = news[idx]
                                // Each card is the screen width minus 40dp; for example, a 392dp
                                // screen gives 352dp cards.
                                NewsCard.showNewsCard(
                                    item = item,
                                    painter = rememberImagePainter(item.imgUrl),
                                    modifier = Modifier.width((screenWidthDp1 - 40).dp),
                                    onClick = { openLink(item.articleUrl, localContext, false) }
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
