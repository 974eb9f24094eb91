package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key: one sort_by per combination of list_type and resource_type.
 */
@Entity(
    tableName = "list_sort_table",
    primaryKeys = ["list_type","resource_type",]
)
data class ListSortEntity(
    @ColumnInfo(name = "sort_by")
    @JvmField
    val sortBy: String,

    @ColumnInfo(name = "list_type")
    @JvmField
    val listType: String,

    @ColumnInfo(name = "resource_type")
    @JvmField
    val resourceType: String
)
