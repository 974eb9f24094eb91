/*
 * Value type for one news article: title, image, link, text, date, author.
 */
package app.model

data class NewsData(
    val title: String,
    val imgUrl: String,
    val articleUrl: String,
    val articleText: String,
    val dateTime: String,
    val byAuthor: String
)
