package animeinfo

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel

/**
 * The list status editor under the names AnimeBottomSheet passes its state by: score, status,
 * episodes and the two dates go to the editor as they are. layout is the sheet's ConstraintLayout,
 * in which the editor lays out its own. Cancel calls onNext(false), so the fields are filled from
 * the list status again, and the editor's "not visible" becomes onHide(true), which collapses the
 * sheet, as Back does. The editor's anime id is the one of the details shown.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AnimeInfoScreenContent(
    layout: ConstraintLayoutScope,
    onStatusSelected: (String) -> Unit,
    selectedStatus: String,
    watchedCount: String,
    onEpisodeClick: (String) -> Unit,
    totalEpisodes: MutableState<Int>,
    interactionSource: MutableInteractionSource,
    subtitle: String,
    onCoverClick: (String) -> Unit,
    endDate: String,
    onPrevious: (String) -> Unit,
    score: Float,
    onNext: (Boolean) -> Unit,
    onHide: (Boolean) -> Unit,
    context: Context,
    onScoreChange: (Float) -> Unit,
    animeDetails: State<AnimeDetails?>,
    viewModel: AnimeScreenViewModel,
    navigator: NavController,
) {
    val animeId = remember(animeDetails) { derivedStateOf { animeDetails.value?.id } }
    AnimeInfoScreenContent(
        displayScore = score,
        onStatusSelected = onStatusSelected,
        watchedEpisode = watchedCount,
        onRewatchingClick = onEpisodeClick,
        dateInteraction = interactionSource,
        totalEpisodes = totalEpisodes,
        updateStatus = selectedStatus,
        startDate = subtitle,
        onStartDateChange = onCoverClick,
        finishDate = endDate,
        onFinishDateChange = onPrevious,
        onSecondaryClick = onNext,
        onEditorVisibleChange = { visible -> onHide(!visible) },
        animeId = animeId,
        animeScreenViewModel = viewModel,
        navController = navigator,
        onScoreChange = onScoreChange,
        context = context,
    )
}
