package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is supplied by the caller. Nothing here limits isPrimaryUser to a single row.
 */
@Entity
data class MalUserEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: Int,
    val name: String,
    val gender: String?,
    val birthday: String?,
    val location: String?,
    @ColumnInfo(name = "joined_at")
    val joined_at: String?,
    val picture: String?,
    @ColumnInfo(name = "is_primary_user")
    val isPrimaryUser: Boolean,
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Long
)
