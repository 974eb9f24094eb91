package ranking

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.anime.ui.AnimeRankedCard
import app.anime.ui.MangaItem
import app.theme.LocalAppColors
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.model.mal.AnimeRanking
import com.evdarex.rockmal.model.mal.MangaRanking
import com.evdarex.rockmal.ui.ranking.RankingViewModel

// The parts of the ranking screen (RankingScreenContent, RankingGrid) that the tree names but
// does not hold, written from their callers.

/** The paging item types of the two rankings: a ranked node with its rank. */
typealias AnimeData = AnimeRanking
typealias MangaData = MangaRanking

/** A cell of the anime ranking grid: the anime's card with its rank. */
@Composable
fun AnimeRankingItem(ranking: AnimeRanking, onClick: () -> Unit) = AnimeRankedCard(
    ranking.animeNode.toSummary(),
    rememberImagePainter(data = ranking.animeNode.mainPicture?.medium),
    ranking.ranking?.rank,
    onClick,
)

/** A cell of the manga ranking grid: the manga's card with its rank. */
@Composable
fun MangaRankingItem(ranking: MangaRanking, onClick: () -> Unit) = MangaItem(ranking.node.toListItem(), ranking.ranking?.rank, onClick)

/**
 * The anime twin of RankingTabsContent: the anime ranking types (the API's own names); the check
 * loads the chosen type and hides the picker.
 */
@Composable
fun AnimeRankingTabsContent(
    layout: ConstraintLayoutScope,
    tabsRef: ConstrainedLayoutReference,
    selectedType: String,
    onTypeSelected: (String) -> Unit,
    viewModel: RankingViewModel,
    onVisibilityChanged: (Boolean) -> Unit,
    visible: Boolean,
) {
    val modifier = with(layout) { Modifier.constrainAs(tabsRef, MangaTabsConstraints) }
    FilterDropdown(
        modifier = modifier.background(LocalAppColors.current.background),
        items = listOf("all", "airing", "upcoming", "tv", "ova", "movie", "special", "bypopularity", "favorite"),
        selectedItem = selectedType,
        selectItem = onTypeSelected,
        applyClick = {
            viewModel.animeRankingsMutable.value = viewModel.loadAnimeRanking(selectedType)
            onVisibilityChanged(!visible)
        },
    )
}

/** The top bar's back arrow: the activity's back press. */
fun BackPressCallback(context: Context) = (context as MainActivity).onBackPressed()

/** The grids fill the layout; their top content padding keeps the first row clear of the bar. */
object AnimeGridConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.linkTo(scope.parent.start, scope.parent.top, scope.parent.end, scope.parent.bottom)
}

object MangaGridConstraints : (ConstrainScope) -> Unit by AnimeGridConstraints

/** The top bars sit on the layout's top edge, across its width. */
object RankScoreConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}

object RankBadgeConstraints : (ConstrainScope) -> Unit by RankScoreConstraints

/** The type picker hangs from the top edge too (its own top padding clears the bar). */
object MangaTabsConstraints : (ConstrainScope) -> Unit by RankScoreConstraints

/** The picker slides in from 56 px above its place, whatever its height. */
object RankTitleConstraints : (Int) -> Int {
    override fun invoke(fullHeight: Int) = -56
}

object NegativeFiftySixMapper : (Int) -> Int by RankTitleConstraints
