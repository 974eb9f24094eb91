package app.model

import androidx.room.Embedded
import app.cache.entity.MalMangaNodeEntity
import app.cache.entity.MalUserAnimeListEntity

/**
 * One row of the user's manga list: the list entry (Manga_List_Status_Table) joined with its manga
 * node (app/database/MangaListMapper.java builds it from the paging query).
 */
data class MangaListData(
    @Embedded val node: MalMangaNodeEntity,
    @Embedded val listStatus: MalUserAnimeListEntity
) {
    val entry get() = listStatus
    val userListEntity get() = listStatus
}
