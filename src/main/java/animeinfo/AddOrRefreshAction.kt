/*
 * A click handler that chooses between two paths from the loaded details. With no list status, it
 * launches the watch-list add on the view model and flags the previous back-stack entry to
 * refresh. With a list status, it launches the sheet toggle on the caller's scope.
 */
package animeinfo

import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import androidx.compose.runtime.State
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds the anime to the list when it has no list status yet and asks the previous
 * screen to refresh; otherwise toggles the bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
class AddOrRefreshAction(
    private val detailsState: State<AnimeDetails?>,
    private val viewModel: AnimeScreenViewModel,
    private val animeId: Int,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        // Details that are still null count as having no list status, so the add branch runs.
        if (detailsState.value?.myListStatus == null) {
            // This launch uses a new Main-dispatcher scope rather than the passed-in scope.
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.addAnimeToWatchList(animeId)
            }
            // The refresh flag is set without waiting for the add to finish.
            val previousEntry =
                navController.previousBackStackEntry
            // With no previous entry, nothing is set.
            previousEntry?.savedStateHandle?.set("refresh", true)
        } else {
            scope.launch {
                SheetStateCoroutine(sheetState)
            }
        }
    }
}
