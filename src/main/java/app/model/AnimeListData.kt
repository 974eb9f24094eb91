package app.model

import androidx.room.Embedded
import app.cache.entity.AnimeListStatusEntity
import app.cache.entity.MalAnimeNodeEntity

/**
 * One row of the user's anime list: the list status joined with its anime node
 * (app/database/AnimeListMapper.java builds it from the paging query).
 */
data class AnimeListData(
    @Embedded val node: MalAnimeNodeEntity,
    @Embedded val listStatus: AnimeListStatusEntity
) {
    val animeInfo get() = node
    val statusEntity get() = listStatus
}
