package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key: each combination of sort_by, list_type and resource_type is stored only once.
 */
@Entity(
    primaryKeys = ["sort_by","list_type","resource_type",]
)
data class ListSortEntity(
    @ColumnInfo(name = "sort_by")
    val sortBy: String,

    @ColumnInfo(name = "list_type")
    val listType: String,

    @ColumnInfo(name = "resource_type")
    val resourceType: String
)
