package app.cache.model

import androidx.room.Embedded
import app.cache.entity.MalAnimeNodeEntity

/**
 * One Anime_Ranking_Table row joined with its Mal_Anime_Nodes row (an inner join, so the node is
 * always there).
 */
data class RankedAnime(
    val rank: Int,
    @Embedded val node: MalAnimeNodeEntity
)
