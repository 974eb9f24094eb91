/*
 * Posts an in-progress message with code 1, then collects the add flow into
 * AddAnimeToWatchListCollector, which replaces that message.
 */
package animeinfo

import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel

suspend fun AnimeScreenViewModel.addAnimeToWatchList(animeId: Int) {
    mutableResult.value = 1 to "Adding anime to list"
    addAnimeToWatchListCoroutine(repository, animeId)
        .collect(AddAnimeToWatchListCollector(this, animeId))
}
