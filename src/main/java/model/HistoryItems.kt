package model

/**
 * One row of a user's history page as the scraper (app/ui/history/HistoryFetchCoroutine.kt) reads
 * it: a header naming a group with its entry count, or an anime or manga entry under it.
 */
sealed interface HistoryItem

data class HistoryHeaderItem(val count: Int, val text: String) : HistoryItem {
    val title: String get() = text
    val subtitle: String get() = count.toString()
}

typealias HistoryHeader = HistoryHeaderItem

data class AnimeHistoryItem(
    val title: String,
    val animeId: Int,
    val episodeWatched: String,
    val dateWatched: String,
) : HistoryItem {
    val id: Int get() = animeId
    val subtitle: String get() = episodeWatched
    val date: String get() = dateWatched
}

data class MangaHistoryItem(
    val title: String,
    val mangaId: Int,
    val episodeWatched: String,
    val dateWatched: String,
) : HistoryItem {
    val id: Int get() = mangaId
    val subtitle: String get() = episodeWatched
    val date: String get() = dateWatched
}
