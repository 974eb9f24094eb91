package animeinfo

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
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
import layoutcontent.NodeContent
import layoutnode.NodeUpdates
import ranking.RankingItemType
import kotlin.jvm.internal.Lambda

class AnimeInfoContent(
    val constraintScope: ConstraintLayoutScope,
    val onBack: () -> Unit,
    val animeState: State<AnimeDetails?>,
    val navController: NavController,
    val viewModel: AnimeScreenViewModel,
    val animeId: Int,
    val scope: CoroutineScope,
    val colors: ModalBottomSheetState,
    val context: Context,
    val expandedState: MutableState<Boolean>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips this pass when the changed flags report nothing new and the composer allows
        // skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Resetting first makes createRefs hand out the same references on every recomposition
            // instead of new ones.
            constraintScope.reset()
            val refs = constraintScope.createRefs()
            val bottomBarRef = refs.component1()
            val contentRef = refs.component2()
            val columnModifier = with(constraintScope) {
                Modifier.verticalScroll(rememberScrollState(composer)).constrainAs(contentRef, ScrollContentConstraint)
            }
            // Column layout node holding the scrollable details
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(columnModifier)
            // invalidApplier throws when the applier cannot hold UI nodes.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The node is created only on first insertion; later passes reuse the node already in
            // place.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Each set pushes a value to the node only when it differs from the one last applied.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            NodeContent.start(
                0,
                skippableUpdate,
                NodeUpdates.finish(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585,
                -1163856341,
            )
            // Every field below tolerates missing details, so the column renders before the first
            // load completes.
            val overview = animeState.value
            val isMobile = overview?.title
            val score = overview?.mean
            val status = overview?.status
            val episodes = overview?.numEpisodes
            val coverUrl = overview?.mainPicture?.large
            // A null value turns into the text "null" once toString is applied below.
            val animeTitle = overview?.popularity
            AnimeInfoCard(
                overview?.rank,
                isMobile,
                score,
                episodes,
                overview?.mediaType,
                animeTitle.toString(),
                coverUrl.toString(),
                status,
                overview?.genres,
                composer,
                134217728,
            )
            GenreList(
                overview?.genres ?: listOf(Genre(1, "genre")),
                composer,
                8,
            )
            // Each optional section sits in its own group, so emitting it or not keeps the slots
            // of later sections stable.
            composer.startReplaceableGroup(1510396831)
            // Synopsis is only shown when non-null; an empty string still renders.
            overview?.synopsis?.let {
                Synopsis(
                    0,
                    composer,
                    overview?.synopsis.orEmpty(),
                )
            }
            composer.endReplaceableGroup()
            UserStats(
                overview?.numListUsers.toString(),
                overview?.numScoringUsers.toString(),
                overview?.averageEpisodeDuration,
                composer,
                0,
            )
            composer.startReplaceableGroup(1510397382)
            overview?.let {
                AnimeDetailsSection(
                    it,
                    composer,
                    8,
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1510397462)
            overview?.let {
                ThemeSection(
                    it.openingThemes,
                    it.endingThemes,
                    composer,
                    72,
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1510397812)
            // Related anime are skipped when the list is null or empty.
            overview?.relatedAnime?.takeIf(List<Related>::isNotEmpty)?.let {
                RelatedSection(
                    it,
                    navController,
                    RankingItemType.AnimeItemType,
                    composer,
                    456,
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1510398321)
            overview?.relatedManga?.takeIf(List<Related>::isNotEmpty)?.let {
                RelatedSection(
                    it,
                    navController,
                    RankingItemType.MangaItemType,
                    composer,
                    456,
                )
            }
            composer.endReplaceableGroup()
            // This 76dp gap is the last item in the scrolling column, so it adds to the scrollable
            // height.
            Spacer(Modifier.height(76.dp), composer, 6)
            // These ends must stay paired with the starts above. Dropping or reordering one
            // unbalances the composer's groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The bar is laid out by the same constraint scope as the scrolling content, using the
            // second ref.
            val bottomBarModifier = with(constraintScope) {
                Modifier.constrainAs(bottomBarRef, BottomBarConstraint)
            }
            // The delete action is only offered for anime already in the user's list
            val actions = if (animeState.value?.myListStatus != null) {
                listOf(ActionItem.OpenInBrowserItem, ActionItem.ShareItem, ActionItem.DeleteItem)
            } else {
                listOf(ActionItem.OpenInBrowserItem, ActionItem.ShareItem)
            }
            BottomAppBarScaffold(
                bottomBarModifier,
                EditEntryAction(animeState, viewModel, animeId, navController, scope, colors),
                actions,
                ActionItemClick(animeId, context, expandedState),
                composableLambda(composer, -1113912189, BottomBarTitle(animeState)),
                composer,
                25088,
                0,
            )
        }
    }
}
