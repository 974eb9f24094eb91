/*
 * Holds a news article as a Room row of six text columns. The generated key is the last
 * constructor parameter, so rows can be built from the text alone.
 */
package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One scraped news article (News_Table). An id of 0 lets the database assign one.
 */
@Entity(tableName = "News_Table")
data class Chapter(
    @JvmField @ColumnInfo(name = "title") val title: String,
    @JvmField @ColumnInfo(name = "image_url") val imageUrl: String,
    @JvmField @ColumnInfo(name = "article_url") val articleUrl: String,
    @JvmField @ColumnInfo(name = "article_text") val articleText: String,
    @JvmField @ColumnInfo(name = "date_time") val dateTime: String,
    @JvmField @ColumnInfo(name = "by_author") val byAuthor: String,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0
) {
    /**
     * A getter alias of imageUrl with no backing field, so Room maps no column for it.
     */
    val imgUrl get() = imageUrl
}
