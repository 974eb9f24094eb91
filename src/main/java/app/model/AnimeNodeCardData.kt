/*
 * Value type for an anime entry with snake_case, mostly nullable fields; the camelCase getters
 * return four of those fields unchanged and add no state.
 */
package app.model

import com.evdarex.rockmal.model.mal.MainPicture
import com.evdarex.rockmal.model.mal.StartSeason

data class AnimeNodeCardData(
    val id: Int,
    val title: String,
    val main_picture: MainPicture?,
    val start_season: StartSeason?,
    val num_episodes: Int?,
    val num_list_users: Int?,
    val media_type: String?,
    val status: String?,
    val mean: Float?
) {
    val nodeId get() = id
    val mainPicture get() = main_picture
    val mediaType get() = media_type
    val numEpisodes get() = num_episodes
}
