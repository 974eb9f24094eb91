package data

import api.ApiResult
import app.ui.history.HistoryFetchCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.HistoryItem

/**
 * A user's history, scraped from their public history page; nothing is cached.
 */
class HistoryRepository {
    // The scraper adds only history items to its list.
    @Suppress("UNCHECKED_CAST")
    fun getUserHistory(username: String): Flow<ApiResult<List<HistoryItem>>> =
        flow<ApiResult<List<Any>>> { HistoryFetchCoroutine(username, this@HistoryRepository) }
            as Flow<ApiResult<List<HistoryItem>>>
}
