/*
 * Pairs a StatisticsStatus with the num_list_users count, both read under their JSON key names.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Statistics(
    @Json(name = "status") val status: StatisticsStatus,
    @Json(name = "num_list_users") val num_list_users: Int
)
