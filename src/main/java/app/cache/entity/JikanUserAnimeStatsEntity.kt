package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class JikanUserAnimeStatsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val userMalId: Int,
    val daysWatched: Float,
    val meanScore: Float,
    val watching: Int,
    val completed: Int,
    val onHold: Int,
    val dropped: Int,
    val planToWatch: Int,
    val totalEntries: Int,
    val rewatched: Int,
    val episodesWatched: Int,
    val lastUpdated: Long
)
