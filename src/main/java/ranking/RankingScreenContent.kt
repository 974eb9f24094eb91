/*
 * Lays out the ranking screen inside a caller's ConstraintLayout, with a paged grid, a collapsible
 * ranking-type tab area and a top bar, for either anime or manga. The item type picks which paging
 * flow is collected, which constraint sets apply and which tabs composable is shown. Tab
 * visibility belongs to the caller. This code only reads visible, and it asks for changes through
 * onVisibilityChanged from the filter button and by handing that callback to the tabs.
 */
package ranking

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.anime.ui.TopBar
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.evdarex.rockmal.ui.ranking.RankingViewModel
import kotlinx.coroutines.flow.Flow

@Composable
fun RankingScreenContent(
    layout: ConstraintLayoutScope,
    itemType: RankingItemType,
    animeItems: State<Flow<PagingData<AnimeData>>?>,
    visible: Boolean,
    onVisibilityChanged: (Boolean) -> Unit,
    mangaItems: State<Flow<PagingData<MangaData>>?>,
    navController: NavController,
    rankingType: String,
    onAnimeSelected: (String) -> Unit,
    viewModel: RankingViewModel,
    context: Context,
    rankingTypeKey: String,
    onMangaSelected: (String) -> Unit
) {
    // Both branches use these three references and place them with different constraint sets.
    val (topBarRef, tabsRef, gridRef) = layout.createRefs()

    when (itemType) {
        RankingItemType.AnimeItemType -> {
            // While the flow is still null, no grid is composed, but the tabs and top bar are
            // still shown.
            animeItems.value?.let {
                val gridModifier = with(layout) { Modifier.constrainAs(gridRef, AnimeGridConstraints) }
                // The cast lets one RankingGrid serve both item kinds, with itemType passed
                // alongside to say which kind it holds.
                val lazyItems = it.collectAsLazyPagingItems() as LazyPagingItems<Any>
                RankingGrid(gridModifier, lazyItems, navController = navController, itemType = RankingItemType.AnimeItemType)
            }

            // On entry, the tabs slide in from an offset computed by RankTitleConstraints while
            // expanding downward from the top and fading in from fully transparent. On exit they
            // use the default slide, shrink and fade.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = RankTitleConstraints) +
                        expandVertically(expandFrom = Alignment.Top) +
                        fadeIn(initialAlpha = 0f),
                exit = slideOutVertically() + shrinkVertically() + fadeOut()
            ) {
                // The anime tabs take rankingType as the current selection and report changes
                // through onAnimeSelected.
                AnimeRankingTabsContent(
                    layout,
                    tabsRef,
                    rankingType,
                    onAnimeSelected,
                    viewModel,
                    onVisibilityChanged,
                    visible
                )
            }

            // Toggles the visibility of the ranking type tabs
            val onFilterClick = remember(onVisibilityChanged, visible) {
                { onVisibilityChanged(!visible) }
            }
            // The bar is placed by RankScoreConstraints. Its back action calls BackPressCallback
            // with the context, and its filter action shows or hides the tabs.
            TopBar(
                with(layout) { Modifier.constrainAs(topBarRef, RankScoreConstraints) },
                "Anime Ranking",
                Icons.Filled.ArrowBack,
                Icons.Filled.FilterList,
                RoundedCornerShape(bottomEndPercent = 35),
                TextAlign.Center,
                { BackPressCallback(context) },
                onFilterClick
            )
        }
        RankingItemType.MangaItemType -> {
            mangaItems.value?.let {
                // Manga uses its own grid constraints, and further down it uses rankingTypeKey
                // rather than rankingType as the selected tab.
                val gridModifier = with(layout) { Modifier.constrainAs(gridRef, MangaGridConstraints) }
                val lazyItems = it.collectAsLazyPagingItems() as LazyPagingItems<Any>
                RankingGrid(gridModifier, lazyItems, navController = navController, itemType = RankingItemType.MangaItemType)
            }

            // Same animation as the anime branch, except that the initial offset comes from
            // NegativeFiftySixMapper.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = NegativeFiftySixMapper) +
                        expandVertically(expandFrom = Alignment.Top) +
                        fadeIn(initialAlpha = 0f),
                exit = slideOutVertically() + shrinkVertically() + fadeOut()
            ) {
                // The apply action of RankingTabsContent toggles favorites for rankingTypeKey and
                // flips visibility through onVisibilityChanged.
                RankingTabsContent(
                    layout,
                    tabsRef,
                    rankingTypeKey,
                    onMangaSelected,
                    viewModel,
                    onVisibilityChanged,
                    visible
                )
            }

            // Toggles the visibility of the ranking type tabs
            val onFilterClick = remember(onVisibilityChanged, visible) {
                { onVisibilityChanged(!visible) }
            }
            // Differs from the anime bar only in its title and in using RankBadgeConstraints for
            // placement.
            TopBar(
                with(layout) { Modifier.constrainAs(topBarRef, RankBadgeConstraints) },
                "Manga Ranking",
                Icons.Filled.ArrowBack,
                Icons.Filled.FilterList,
                RoundedCornerShape(bottomEndPercent = 35),
                TextAlign.Center,
                { BackPressCallback(context) },
                onFilterClick
            )
        }

        else -> Unit
    }
}
