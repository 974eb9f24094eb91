package app.database

import app.cache.entity.PromotionEntity

interface SeriesSource {

    suspend fun saveSeries(series: List<PromotionEntity>)

    suspend fun loadSeries(): List<PromotionEntity>

    /** Deletes every row and returns how many were removed. */
    suspend fun deleteSeries(): Int

}
