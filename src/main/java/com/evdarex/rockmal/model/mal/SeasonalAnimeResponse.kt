/*
 * Models a seasonal listing response and converts it into pairs for the cache.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.cache.entity.MalAnimeNodeEntity
import app.cache.entity.ProgressEntry

@JsonClass(generateAdapter = true)
data class SeasonalAnimeResponse(
    @Json(name = "data") val `data`: List<SeasonalList>,
    @Json(name = "paging") val paging: Paging?,
    @Json(name = "season") val season: StartSeason?
) {
    /**
     * Each node goes through toEntity and is paired with a ProgressEntry built from the response
     * season's year and season and the entity's malId. With non-empty data a null season throws;
     * empty data returns an empty list.
     */
    fun toSeasonalEntries(): List<Pair<ProgressEntry, MalAnimeNodeEntity>> {
        return data
            .map {
                it.animeNode.toEntity()
            }
            .map {
                season!!.let { s ->
                    ProgressEntry(
                        year = s.year,
                        season = s.season,
                        malId = it.malId
                    )
                }  to it
            }
    }
}
