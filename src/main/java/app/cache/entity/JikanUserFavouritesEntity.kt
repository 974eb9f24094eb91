package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

/**
 * An id of 0 lets the database assign one. The four list columns are nullable, and Room can store
 * lists only through a type converter.
 */
@Entity(tableName = "Jikan_User_Favourites_Table")
data class JikanUserFavouritesEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Int,

    @ColumnInfo(name = "mal_user_id")
    @JvmField
    val userMalId: Int,

    @ColumnInfo(name = "anime")
    @JvmField
    val anime: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "manga")
    @JvmField
    val manga: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "characters")
    @JvmField
    val characters: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "people")
    @JvmField
    val people: List<GenericFavouriteItem>?,

    @ColumnInfo(name = "last_updated")
    @JvmField
    val lastUpdated: Long,
)
