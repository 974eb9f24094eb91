package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One promotional video of an anime (Promotion_Table), at most one per mal_id. An id of 0 lets
 * the database assign one.
 */
@Entity(tableName = "Promotion_Table")
data class PromotionEntity(
    @JvmField @ColumnInfo(name = "youtube_url") val youtubeUrl: String,
    @JvmField @ColumnInfo(name = "anime_title") val animeTitle: String,
    @JvmField @ColumnInfo(name = "video_name") val videoName: String,
    @JvmField @ColumnInfo(name = "youtube_thumb_url") val youtubeThumbUrl: String,
    @JvmField @ColumnInfo(name = "mal_id") val malId: Int,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0
)
