/*
 * Writes each fetched pair to the cache, saving the anime node through listDao before its progress
 * entry through statusDao; the seasonal fetch coroutine runs it inside a database transaction.
 */
package app.homefeed

import app.cache.entity.MalAnimeNodeEntity
import app.cache.entity.ProgressEntry

class SeasonalAnimesSaverCoroutine(private val list:  List<Pair<ProgressEntry, MalAnimeNodeEntity>>,
                                   private val repository: HomeRepository) {
    suspend operator fun invoke() {
        for (anime in list) {
            repository.listDao.saveSeriesItem(anime.second)
            repository.statusDao.saveProgress(anime.first)
        }

    }
}
