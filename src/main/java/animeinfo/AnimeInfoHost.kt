package animeinfo

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import layoutcontent.NodeContent
import layoutnode.NodeUpdates
import kotlin.jvm.internal.Lambda

class AnimeInfoHost(
    val refreshState: State<Pair<Int, String>>,
    val screenViewModel: AnimeScreenViewModel,
    val animeState: State<AnimeDetails?>,
    val navController: NavController,
    val animeId: Int,
    val scope: CoroutineScope,
    val colors: ModalBottomSheetState,
    val context: Context,
    val loadingState: MutableState<Boolean>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, screenSizeCategory: Int) {
        // Skips this pass when the changed flags report nothing new and the composer allows
        // skipping.
        if ((screenSizeCategory and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnModifier = Modifier.fillMaxSize()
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
            // Status banner, shown while a non-zero status code is set
            AnimatedVisibility(
                ColumnScopeInstance,
                refreshState.value.first != 0,
                null,
                slideInVertically(initialOffsetY = SlideOffset) +
                    expandVertically(expandFrom = Alignment.Top) +
                    fadeIn(initialAlpha = 0.3f),
                null,
                null,
                composableLambda(composer, 192697761, LoadingIndicator(refreshState, screenViewModel)),
                composer,
                1575942,
                26,
            )
            val constraintModifier = Modifier.fillMaxSize()
            composer.startReplaceableGroup(-270267587)
            // rememberedValue returns Composer.Empty only on first composition. The Measurer is
            // created then and kept across recompositions.
            composer.startReplaceableGroup(-3687241)
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer === Composer.Empty) {
                rememberedMeasurer = Measurer()
                composer.updateRememberedValue(rememberedMeasurer)
            }
            composer.endReplaceableGroup()
            val scrollState = rememberedMeasurer as Measurer
            // The remembered slots are read back by position, so these three blocks must keep
            // their order.
            composer.startReplaceableGroup(-3687241)
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedScope)
            }
            composer.endReplaceableGroup()
            val systemBarsRetryState = rememberedScope as ConstraintLayoutScope
            composer.startReplaceableGroup(-3687241)
            // Starts false and is created once, then handed to the measure policy below.
            var isRefreshing = composer.rememberedValue()
            if (isRefreshing === Composer.Empty) {
                isRefreshing = mutableStateOf(false)
                composer.updateRememberedValue(isRefreshing)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val texPrefix = rememberConstraintLayoutMeasurePolicy(
                systemBarsRetryState,
                isRefreshing as MutableState<Boolean>,
                scrollState,
                composer,
            )
            // First component is the measure policy driving MultiMeasureLayout. The second is a
            // callback passed to the content as onBack.
            val animeContext = texPrefix.component1()
            val refreshText = texPrefix.component2()
            // The content lambda lays out inside the same scope instance the measure policy was
            // built from. Both must stay that one remembered object.
            MultiMeasureLayout(
                constraintModifier.semantics(false, MeasurerSemantics(scrollState)),
                composableLambda(
                    composer,
                    -819894182,
                    AnimeInfoContent(
                        constraintScope = systemBarsRetryState,
                        onBack = refreshText,
                        animeState = animeState,
                        navController = navController,
                        viewModel = screenViewModel,
                        animeId = animeId,
                        scope = scope,
                        colors = colors,
                        context = context,
                        expandedState = loadingState,
                    ),
                ),
                animeContext,
                composer,
                48,
                0,
            )
            // These ends must stay paired with the starts above. Dropping or reordering one
            // unbalances the composer's groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
