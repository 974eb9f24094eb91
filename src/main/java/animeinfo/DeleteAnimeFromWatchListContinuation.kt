/*
 * Collects the delete flow into DeleteAnimeFromWatchListCollector, without first posting an
 * in-progress message as the add path does.
 */
package animeinfo

import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel

suspend fun AnimeScreenViewModel.deleteAnimeFromWatchList(animeId: Int) {
    deleteAnimeFromListCoroutine(repository, animeId)
        .collect(DeleteAnimeFromWatchListCollector(this, animeId))
}
