/*
 * Wraps one SerialNode found under the JSON key node.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Serialization(
    @Json(name = "node") val node: SerialNode
)
