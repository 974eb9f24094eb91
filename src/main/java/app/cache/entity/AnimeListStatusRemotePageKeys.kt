/*
 * Stores one row per statusId, holding a status string and its previous and next page numbers,
 * either of which may be null.
 */
package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AnimeListStatusRemotePageKeys(
    @JvmField
    @PrimaryKey
    val statusId: Int,
    @JvmField
    val status: String,
    @JvmField
    val prevPage: Int?,
    @JvmField
    val nextPage: Int?
)
