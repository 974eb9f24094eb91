package app.sort

/**
 * The sorts the anime list can be asked for (the API's sort keys, which the sort menu lists and
 * the list keeps) with their names.
 */
object SortNameMap {
    val names = linkedMapOf(
        "list_updated_at" to "Last Updated",
        "anime_title" to "Title",
        "anime_start_date" to "Start Date",
        "list_score" to "Score",
    )
}

/** The same for the manga list. */
object MangaSortNameMap {
    val names = linkedMapOf(
        "list_updated_at" to "Last Updated",
        "manga_title" to "Title",
        "manga_start_date" to "Start Date",
        "list_score" to "Score",
    )
}
