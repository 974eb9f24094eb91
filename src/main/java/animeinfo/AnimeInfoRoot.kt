package animeinfo

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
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
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import app.anime.ui.DeleteConfirmDialog
import components.ErrorHandlingContent
import app.anime.ui.ScreenTopBar
import kotlinx.coroutines.CoroutineScope
import layoutcontent.NodeContent
import layoutnode.NodeUpdates
import ranking.RankingItemType
import kotlin.jvm.internal.Lambda

class AnimeInfoRoot(
    val pageIndex: State<Int>,
    val showDialog: MutableState<Boolean>,
    val viewModel: AnimeScreenViewModel,
    val animeId: Int,
    val messageState: State<Pair<Int, String>>,
    val animeState: State<AnimeDetails?>,
    val navController: NavController,
    val scope: CoroutineScope,
    val colors: ModalBottomSheetState,
    val context: Context,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips this pass when the changed flags report nothing new and the composer allows
        // skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-483455358)
            val columnModifier = Modifier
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
            // The top bar comes first in the column, so it stays above both the error and loaded
            // states.
            ScreenTopBar(composer, 0)
            // pageIndex and the reload callback let this wrapper choose between error handling and
            // the info host, retrying via ReloadAnimeInfo.
            ErrorHandlingContent(
                pageIndex,
                ReloadAnimeInfo(viewModel, animeId),
                composableLambda(
                    composer,
                    -360964689,
                    AnimeInfoHost(
                        refreshState = messageState,
                        screenViewModel = viewModel,
                        animeState = animeState,
                        navController = navController,
                        animeId = animeId,
                        scope = scope,
                        colors = colors,
                        context = context,
                        loadingState = showDialog,
                    ),
                ),
                composer,
                384,
                0,
            )
            // The dialog is only composed while showDialog is true. DeleteAnimeAction sets it
            // false, which removes the dialog on the next pass.
            if (showDialog.value) {
                DeleteConfirmDialog(
                    showDialog,
                    RankingItemType.AnimeItemType,
                    DeleteAnimeAction(
                        visibleState = showDialog,
                        viewModel = viewModel,
                        animeId = animeId,
                        navController = navController,
                    ),
                    composer,
                    54,
                )
            }
            // These ends must stay paired with the starts above. Dropping or reordering one
            // unbalances the composer's groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
