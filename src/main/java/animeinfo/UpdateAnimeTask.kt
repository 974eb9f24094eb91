package animeinfo

import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block UpdateAnimeAction launches: UpdateAnimeDetailsCoroutine with the same arguments, in
 * the same order. completion is the slot a suspend lambda is built with; the launch passes null.
 */
class UpdateAnimeTask(
    private val finishDate: String,
    private val viewModel: AnimeScreenViewModel,
    private val animeId: Int,
    private val watchedEpisodes: Int,
    private val score: Int,
    private val status: String,
    private val startDate: String,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UpdateAnimeDetailsCoroutine(finishDate, viewModel, animeId, watchedEpisodes, score, status, startDate)
    }
}
