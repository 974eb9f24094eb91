/*
 * Turns scraped promotion items into PromotionEntity rows, with 0 as the last field. It deletes
 * all stored series rows, saves the new ones and returns them. The caller wraps it in a
 * transaction so the delete and the save apply together.
 */
package app.homefeed

import app.cache.entity.PromotionEntity

class PromoItemsSaver(
    private val items: ArrayList<PromoItem>,
    private val repository: HomeRepository
) {

    suspend operator fun invoke(): List<PromotionEntity> {

        val dbSeries = items.map { promoItem: PromoItem ->
            PromotionEntity(
                videoId = promoItem.videoId.toString(),
                animeTitle = promoItem.animeTitle.toString(),
                episodeTitle = promoItem.episodeTitle.toString(),
                imageUrl = promoItem.imageUrl.toString(),
                animeId = promoItem.animeId,
                0
            )
        }

        // Replace the cached rows with the freshly scraped ones
        repository.animeDao.deleteSeries()
        repository.animeDao.saveSeries(dbSeries)

        return dbSeries
    }
}
