/*
 * Room row for one user's profile, keyed by the given user id with no autogeneration. Room stores
 * isPrimaryUser as an integer column, and lastUpdated has no default, so callers must pass it.
 */
package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Mal_User_Details")
data class MalUserEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Int,
    @JvmField
    val name: String,
    @JvmField
    val gender: String?,
    @JvmField
    val birthday: String?,
    @JvmField
    val location: String?,
    @ColumnInfo(name = "joined_at")
    @JvmField
    val joinedAt: String?,
    @JvmField
    val picture: String?,
    @ColumnInfo(name = "is_primary")
    @JvmField
    val isPrimaryUser: Boolean,
    @ColumnInfo(name = "last_updated")
    @JvmField
    val lastUpdated: Long
)
