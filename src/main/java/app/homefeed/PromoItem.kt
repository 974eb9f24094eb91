package app.homefeed

/** One video of the scraped promotions page, before it is cached. */
data class PromoItem(
    val videoId: String,
    val animeTitle: String,
    val episodeTitle: String,
    val imageUrl: String,
    val animeId: Int
)
