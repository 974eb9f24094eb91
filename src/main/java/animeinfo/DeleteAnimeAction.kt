package animeinfo

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class DeleteAnimeAction(
    val visibleState: MutableState<Boolean>,
    val viewModel: AnimeScreenViewModel,
    val animeId: Int,
    val navController: NavController,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Hides the dialog before the delete starts, so it cannot be confirmed twice while the request
     * runs.
     */
    override fun invoke() {
        visibleState.value = false
        viewModel.statusMessage.value = Pair(2, "Deleting anime from list")
        // A fresh scope on Dispatchers.Main with no parent job, so leaving this screen does not
        // cancel the delete.
        CoroutineScope(Dispatchers.Main).launch(block = DeleteAnimeTask(viewModel, animeId, null))
        // Set right after launching, before the delete finishes. Nothing is set when there is no
        // previous back-stack entry.
        navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
    }
}
