/*
 * Builds the top level of the anime screen: a column with the top bar, a load-state wrapper whose
 * content is AnimeInfoHost, and a delete confirmation dialog while showDialog is true. It owns no
 * state: every State, scope and callback comes from the caller and is handed down unchanged.
 * showDialog goes both to the host and to the dialog and its delete action.
 */
package animeinfo

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.material.ModalBottomSheetState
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
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import app.anime.ui.DeleteConfirmDialog
import app.anime.ui.LoadStateContent as ErrorHandlingContent
import app.anime.ui.ScreenTopBar
import kotlinx.coroutines.CoroutineScope
import ranking.RankingItemType
import kotlin.jvm.internal.Lambda

class AnimeInfoRoot(
    val loadStatus: State<Int>,
    val showDialog: MutableState<Boolean>,
    val viewModel: AnimeScreenViewModel,
    val animeId: Int,
    val messageState: State<Pair<Int, String>>,
    val animeState: State<AnimeDetails?>,
    val navController: NavController,
    val scope: CoroutineScope,
    val scaffoldState: BottomSheetScaffoldState,
    val context: Context,
) {
    @Composable
    operator fun invoke() {
        // Plain Modifier, so the column only wraps its children.
        val columnModifier = Modifier
        Column(columnModifier) {
            ScreenTopBar()
            // loadStatus and the reload callback let this wrapper choose between error handling and
            // the info host, retrying via SetAnimeStatusAction.
            ErrorHandlingContent(
                loadStatus,
                SetAnimeStatusAction(viewModel, animeId),
            ) {
                    // Built and invoked at once whenever the wrapper composes its content.
                    AnimeInfoHost(
                        messageState = messageState,
                        screenViewModel = viewModel,
                        animeState = animeState,
                        navController = navController,
                        animeId = animeId,
                        scope = scope,
                        scaffoldState = scaffoldState,
                        context = context,
                        showDialog = showDialog,
                    )()
            }
            // Reading showDialog.value here recomposes this column when it changes;
            // DeleteAnimeAction sets it false before starting the delete.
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
                )
            }
        }
    }
}
