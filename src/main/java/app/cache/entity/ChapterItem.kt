package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Remote page keys of one manga list row (MangaListStatusRemotePageKeys). Either page may be null.
 */
@Entity(tableName = "MangaListStatusRemotePageKeys")
data class ChapterItem(
    @JvmField @PrimaryKey @ColumnInfo(name = "statusId") val statusId: Int,
    @JvmField @ColumnInfo(name = "status") val status: String,
    @JvmField @ColumnInfo(name = "prevPage") val prevPage: Int?,
    @JvmField @ColumnInfo(name = "nextPage") val nextPage: Int?
)
