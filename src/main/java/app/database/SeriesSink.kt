package app.database

import app.cache.entity.MalAnimeNodeEntity

interface SeriesSink {

    /**
     * Bulk storage is untyped, while the single save requires a MalAnimeNodeEntity.
     */
    suspend fun storeSeries(seriesList: ArrayList<*>)

    suspend fun saveSeriesItem(series: MalAnimeNodeEntity)
}
