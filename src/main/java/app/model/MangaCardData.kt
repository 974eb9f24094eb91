/*
 * Value type bundling a manga's id, image URL, title, type and score.
 */
package app.model

data class MangaCardData(
    val malId: Int,
    val imageUrl: String,
    val title: String,
    val type: String,
    val score: Float
)
