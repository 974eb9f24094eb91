/*
 * Value type bundling an anime's id, image URL, title, type and score.
 */
package app.model

data class AnimeCardData(
    val malId: Int,
    val imageUrl: String,
    val title: String,
    val type: String,
    val score: Float
)
