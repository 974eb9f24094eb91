package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

/**
 * Room names this table after the class. The four list columns are nullable, and Room can store
 * lists only through a type converter.
 */
@Entity
data class JikanUserFavouritesEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "user_mal_id")
    val userMalId: Int,

    @ColumnInfo(name = "anime")
    val anime: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "manga")
    val manga: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "characters")
    val characters: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "people")
    val people: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "last_updated")
    val lastUpdated: Long,
)
