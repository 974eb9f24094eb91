package app.database

import app.cache.entity.PromotionEntity

interface SeriesSource {

    suspend fun saveSeries(series: List<PromotionEntity>)

    suspend fun loadSeries(): List<PromotionEntity>

    /**
     * A separate call, so the count can differ from an earlier loadSeries if saves happen between.
     */
    suspend fun countSeries(): Int

}
