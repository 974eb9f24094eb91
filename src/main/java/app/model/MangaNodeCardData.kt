/*
 * Value type for a manga entry; every field except id and title may be null.
 */
package app.model

import com.evdarex.rockmal.model.mal.MainPicture

data class MangaNodeCardData(
    val id: Int,
    val title: String,
    val main_picture: MainPicture?,
    val mean: Float?,
    val media_type: String?,
    val num_volumes: Int?,
    val num_chapters: Int?,
    val num_list_users: Int?,
    val status: String?
)
