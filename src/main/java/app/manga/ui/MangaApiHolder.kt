package app.manga.ui

import api.MalApiService

/**
 * API Holder
 */
class MangaApiHolder(
    val malApiService: MalApiService
)
