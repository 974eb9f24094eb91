/*
 * Renders a bottom-sheet editor for the user's list entry of one anime, holding status, watched
 * episodes, start and finish dates, score and total episodes as saveable local state. When the
 * view model's observed details first carry a list status, the fields are seeded from it once and
 * the sheet is collapsed. The hasExpanded flag guards that seeding, so later recompositions keep
 * the user's edits. A back press while expanded clears the flag and requests a hide, so the next
 * composition reseeds from the latest details and collapses. All values and setters go to
 * AnimeInfoScreenContent, which edits them through callbacks.
 */
package animeinfo

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.launch
import app.theme.AppThemeLocals

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AnimeBottomSheet(
    animeScreenViewModel: AnimeScreenViewModel,
    navController: NavController,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    // --- State Declarations ---
    var selectedItem by rememberSaveable(key = "selectedItem") { mutableStateOf("Plan to Watch") }
    // Kept as text; seeded from numEpisodesWatched, e.g. 5 becomes "5".
    var episodeCount by rememberSaveable(key = "episodeCount") { mutableStateOf("0") }
    var startDateValue by rememberSaveable(key = "startDateValue") { mutableStateOf("") }
    var endDateValue by rememberSaveable(key = "endDateValue") { mutableStateOf("") }
    var sliderValue by rememberSaveable(key = "sliderValue") { mutableStateOf(0f) }
    // Passed to the content as the state object itself rather than its value; stays 12 until
    // details supply numEpisodes.
    val totalEpisodeCount = rememberSaveable(key = "totalEpisodeCount") { mutableStateOf(12) }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    // Saveable, so after recreation the seeding below does not rerun and the restored field
    // values are kept.
    var hasExpanded by rememberSaveable(key = "hasExpanded") { mutableStateOf(false) }
    val animeDetailsState = animeScreenViewModel.animeDetails.observeAsState()
    val animeDetails by animeDetailsState
    // Not saveable, so a pending hide request is lost on recreation.
    var shouldHide by remember { mutableStateOf(false) }

    val myListStatus = animeDetails?.myListStatus

    // While details or their list status are null, nothing is seeded and a set shouldHide is not
    // acted on until a status arrives.
    if (myListStatus != null) {
        if (!hasExpanded) {
            Log.d("TAG", "AnimeBottomSheet: $myListStatus")

            episodeCount = myListStatus.numEpisodesWatched.toString()

            // A status outside these five leaves selectedItem at its current value.
            when (myListStatus.status) {
                "plan_to_watch" -> selectedItem = "Plan To Watch"
                "completed" -> selectedItem = "Completed"
                "on_hold" -> selectedItem = "On Hold"
                "watching" -> selectedItem = "Watching"
                "dropped" -> selectedItem = "Dropped"
            }

            sliderValue = myListStatus.score.toFloat()
            // A null episode total keeps the previous value, e.g. the default 12.
            animeDetails?.numEpisodes?.let { totalEpisodeCount.value = it.toInt() }
            myListStatus.startDate?.let { startDateValue = it }
            myListStatus.finishDate?.let { endDateValue = it }

            // collapse() suspends, so it runs in the composition-bound scope rather than inline.
            coroutineScope.launch {
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
            // Set after seeding so the block runs once per reset; clearing it again, from back
            // press or onNext, reseeds on the next composition.
            hasExpanded = true
        }
        if(shouldHide) {
            coroutineScope.launch {
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
            // Cleared at once so each hide request launches a single collapse.
            shouldHide = false
        }
    }

    // Intercept back press when bottom sheet is expanded
    val isSheetExpanded =
        bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded
    // Disabled when not expanded, so back presses then go to the normal handler.
    BackHandler(enabled = isSheetExpanded) {
        hasExpanded = false
        shouldHide = true
    }

    val backgroundColor = AppThemeLocals.current.background
    val textColor = AppThemeLocals.current.onBackground

    Surface(
        color = backgroundColor, contentColor = textColor
    ) {
        // Main Content
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {

            // The parameter names do not match their effects: onCoverClick sets the start date,
            // onPrevious sets the end date, onNext writes hasExpanded, and onHide writes
            // shouldHide.
            AnimeInfoScreenContent(
                layout = this,
                onStatusSelected = { selectedItem = it },
                selectedStatus = selectedItem,
                watchedCount = episodeCount,
                onEpisodeClick = { episodeCount = it },
                totalEpisodes = totalEpisodeCount,
                interactionSource = interactionSource,
                subtitle = startDateValue,
                onCoverClick = { startDateValue = it },
                endDate = endDateValue,
                onPrevious = { endDateValue = it },
                score = sliderValue,
                onNext = { hasExpanded = it },
                onHide = { shouldHide = it },
                context = context,
                onScoreChange = { sliderValue = it },
                animeDetails = animeDetailsState,
                viewModel = animeScreenViewModel,
                navigator = navController
            )
        }
    }
}
