package app.homefeed

/** One article of the scraped news page, before it is cached. */
data class NewsItem(
    val title: String,
    val imageUrl: String,
    val link: String,
    val description: String,
    val date: String,
    val author: String
)
