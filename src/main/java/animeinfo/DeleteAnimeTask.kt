package animeinfo

import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block DeleteAnimeAction launches: the view model's deleteAnimeFromWatchList. completion is
 * the slot a suspend lambda is built with; the launch passes null.
 */
class DeleteAnimeTask(
    private val viewModel: AnimeScreenViewModel,
    private val animeId: Int,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteAnimeFromWatchList(animeId)
    }
}
