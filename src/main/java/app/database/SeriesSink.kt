package app.database

import app.cache.entity.MalAnimeNodeEntity

interface SeriesSink {

    /**
     * Bulk storage is untyped, while the single save requires a MalAnimeNodeEntity.
     */
    suspend fun storeSeries(seriesList: ArrayList<*>)

    suspend fun saveSeriesItem(series: MalAnimeNodeEntity)

    /** Deletes every row (the settings' log out) and returns how many were removed. */
    suspend fun deleteAll(): Int
}
