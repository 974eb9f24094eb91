/*
 * Wraps the required, non-null DataNode found under the "data" key; dataNode just returns data.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JikanUserResponse(
    @Json(name = "data") val data: DataNode
) {
    val dataNode: DataNode get() = data
}
