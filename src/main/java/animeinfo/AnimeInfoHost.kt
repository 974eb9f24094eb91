/*
 * Lays out the screen body as a full-size column: an animated status banner on top, then a
 * ConstraintLayout that hosts the details and the bottom bar. The banner's visibility reads
 * messageState.value here, so a change to messageState recomposes this host and animates the
 * banner in or out. Every parameter is only passed on, either to the banner or to
 * AnimeInfoContent.
 */
package animeinfo

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class AnimeInfoHost(
    val messageState: State<Pair<Int, String>>,
    val screenViewModel: AnimeScreenViewModel,
    val animeState: State<AnimeDetails?>,
    val navController: NavController,
    val animeId: Int,
    val scope: CoroutineScope,
    val scaffoldState: BottomSheetScaffoldState,
    val context: Context,
    val showDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
            val columnModifier = Modifier.fillMaxSize()
            // Enter animation combines a slide from DefaultIntLambda's offset, expansion from the
            // top edge and a fade from 30% alpha; no exit is given, so AnimatedVisibility's
            // default applies.
            Column(columnModifier) {
            // Status banner, shown while a non-zero status code is set
            AnimatedVisibility(
                messageState.value.first != 0,
                enter = slideInVertically(initialOffsetY = DefaultIntLambda()) +
                    expandVertically(expandFrom = Alignment.Top) +
                    fadeIn(initialAlpha = 0.3f),
            ) {
                // Receives the State itself, not its value, so the banner reads the current
                // message when it composes.
                MessageVisibilityContent(messageState, screenViewModel)
            }
            // Inside the column, fillMaxSize takes the height left after the banner.
            val constraintModifier = Modifier.fillMaxSize()
            // The content lays out inside the scope ConstraintLayout gives it, and builds its
            // references there.
            ConstraintLayout(constraintModifier) {
                    // Its fields are plain vals created afresh on each composition, so remembered
                    // state such as the scroll position lives in the composition, not in the
                    // object.
                    AnimeInfoContent(
                        constraintScope = this,
                        animeState = animeState,
                        navController = navController,
                        viewModel = screenViewModel,
                        animeId = animeId,
                        scope = scope,
                        scaffoldState = scaffoldState,
                        context = context,
                        showDialog = showDialog,
                    )()
            }
            }
    }
}
