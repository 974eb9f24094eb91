package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One promotional video of an anime (Promotion_Table), at most one per mal_id. An id of 0 lets
 * the database assign one. The scraper builds it by its page's names (videoId, episodeTitle,
 * imageUrl, animeId), the DAO stores the column names, and the feed reads the card's names.
 */
@Entity(tableName = "Promotion_Table")
data class PromotionEntity(
    @ColumnInfo(name = "youtube_url") val videoId: String,
    @JvmField @ColumnInfo(name = "anime_title") val animeTitle: String,
    @ColumnInfo(name = "video_name") val episodeTitle: String,
    @ColumnInfo(name = "youtube_thumb_url") val imageUrl: String,
    @ColumnInfo(name = "mal_id") val animeId: Int,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0
) {
    @JvmField val youtubeUrl = videoId
    @JvmField val videoName = episodeTitle
    @JvmField val youtubeThumbUrl = imageUrl
    @JvmField val malId = animeId

    val url get() = videoId
    val promoImage get() = animeTitle
    val promoItem get() = episodeTitle
    val backUpImage get() = imageUrl
    val animeMalId get() = animeId
}
