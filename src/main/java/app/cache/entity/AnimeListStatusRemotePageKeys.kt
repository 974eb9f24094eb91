package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per statusId. Either page number may be null.
 */
@Entity
data class AnimeListStatusRemotePageKeys(
    @PrimaryKey
    val statusId: Int,
    val status: String,
    val prevPage: Int?,
    val nextPage: Int?
)
