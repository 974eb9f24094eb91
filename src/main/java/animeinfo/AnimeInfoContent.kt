/*
 * Fills a given ConstraintLayout scope with a scrolling details column and a bottom app bar,
 * creating both references from that scope, so invoke must run inside the ConstraintLayout content
 * that owns it. The column reads animeState.value on each composition and passes nullable fields
 * to the section composables. As a result it renders before details load, and it skips optional
 * sections whose data is missing or empty.
 */
package animeinfo

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.model.mal.Genre
import com.evdarex.rockmal.model.mal.Related
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import app.anime.ui.ActionItem
import app.anime.ui.BottomAppBarScaffold
import components.RelatedSection
import kotlinx.coroutines.CoroutineScope
import ranking.RankingItemType
import kotlin.jvm.internal.Lambda

class AnimeInfoContent(
    val constraintScope: ConstraintLayoutScope,
    val animeState: State<AnimeDetails?>,
    val navController: NavController,
    val viewModel: AnimeScreenViewModel,
    val animeId: Int,
    val scope: CoroutineScope,
    val scaffoldState: BottomSheetScaffoldState,
    val context: Context,
    val showDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
            // New references are made on each composition: component1 goes to the bottom bar and
            // component2 to the scrolling column.
            val refs = constraintScope.createRefs()
            val bottomBarRef = refs.component1()
            val contentRef = refs.component2()
            // constrainAs needs the ConstraintLayout scope as its receiver, hence the with block;
            // rememberScrollState keeps the scroll position across recompositions.
            val columnModifier = with(constraintScope) {
                Modifier.verticalScroll(rememberScrollState()).constrainAs(contentRef, ScrollContentConstraint)
            }
            // Column layout node holding the scrollable details
            Column(columnModifier) {
            // Single read of the state; every field taken from it is null until details are
            // loaded.
            val overview = animeState.value
            val title = overview?.title
            val score = overview?.mean
            val status = overview?.status
            val episodes = overview?.numEpisodes
            val coverUrl = overview?.mainPicture?.large
            val popularity = overview?.popularity
            // popularity and coverUrl go through toString, so a null value arrives as the text
            // "null"; the other arguments stay nullable.
            AnimeInfoCard(
                overview?.rank,
                title,
                score,
                episodes,
                overview?.mediaType,
                popularity.toString(),
                coverUrl.toString(),
                status,
                overview?.genres,
            )
            // If details or genres are null, a one-element list holding Genre(1, "genre") is
            // passed instead.
            GenreList(
                overview?.genres ?: listOf(Genre(1, "genre")),
            )
            // Skipped when synopsis is null; inside the block it is non-null, so orEmpty passes
            // the text through unchanged.
            overview?.synopsis?.let {
                Synopsis(
                    overview?.synopsis.orEmpty(),
                )
            }
            // Both counts also use toString, giving "null" before loading; the duration stays
            // nullable.
            UserStats(
                overview?.numListUsers.toString(),
                overview?.numScoringUsers.toString(),
                overview?.averageEpisodeDuration,
            )
            // This and the theme section need the whole details object, so neither appears before
            // loading.
            overview?.let {
                AnimeDetailsSection(
                    it,
                )
            }
            overview?.let {
                ThemeSection(
                    it.openingThemes,
                    it.endingThemes,
                )
            }
            // Related anime and related manga each get a section only when their list is non-null
            // and non-empty; the item type marks which kind the list holds.
            overview?.relatedAnime?.takeIf(List<Related>::isNotEmpty)?.let {
                RelatedSection(
                    it,
                    navController,
                    RankingItemType.AnimeItemType,
                )
            }
            overview?.relatedManga?.takeIf(List<Related>::isNotEmpty)?.let {
                RelatedSection(
                    it,
                    navController,
                    RankingItemType.MangaItemType,
                )
            }
            // Fixed 76dp of empty space after the last section.
            Spacer(Modifier.height(76.dp))
            }
            val bottomBarModifier = with(constraintScope) {
                Modifier.constrainAs(bottomBarRef, BottomBarConstraint)
            }
            // The delete action is only offered for anime already in the user's list
            val actions = if (animeState.value?.myListStatus != null) {
                listOf(ActionItem.OpenInBrowserItem, ActionItem.ShareItem, ActionItem.DeleteItem)
            } else {
                listOf(ActionItem.OpenInBrowserItem, ActionItem.ShareItem)
            }
            // Gets the bar modifier, an AddOrRefreshAction built from the same state and scope,
            // the chosen actions, a ShareEventHandler given showDialog, and content that renders
            // ListButtonContent.
            BottomAppBarScaffold(
                bottomBarModifier,
                AddOrRefreshAction(animeState, viewModel, animeId, navController, scope, scaffoldState),
                actions,
                ShareEventHandler(animeId, context, showDialog),
            ) {
                ListButtonContent(animeState)
            }
    }
}
