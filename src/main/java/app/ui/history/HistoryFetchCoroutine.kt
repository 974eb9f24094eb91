/*
 * Downloads a user's history page with Jsoup, turns its table rows into header, anime and manga
 * items, and emits the list as a single ApiResult to the collecting flow. Rows are read in page
 * order, so each header comes before the items it groups. Any parse error inside the loop abandons
 * the whole list and is reported as a failure. HTTP status errors are emitted as Loading instead.
 */
package app.ui.history

import android.util.Log
import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import model.AnimeHistoryItem
import model.HistoryHeaderItem
import model.MangaHistoryItem
import api.ServiceFactory
import org.jsoup.Jsoup
import data.HistoryRepository
import org.jsoup.HttpStatusException
import java.io.IOException

suspend fun FlowCollector<ApiResult<List<Any>>>.HistoryFetchCoroutine(
    username: String,
    repository: HistoryRepository
) {
    val src = "https://myanimelist.net/history/$username"
    val historyItem = ArrayList<Any>()
    try {
        // The URL is passed through ServiceFactory.hostUrl before connecting.
        val downloadWebpage = Jsoup.connect(ServiceFactory.hostUrl(src)).get()
        val doc = downloadWebpage.body()
        // Every table row is inspected, and rows matching none of the three patterns are skipped.
        val body = doc?.getElementsByTag("tr")
        body?.forEach {
            // Rows whose first cell spans two columns are date headers
            if (it.child(0).attr("colspan") == "2" && it.child(0).text()
                    .isNotBlank()
            ) {
                // The header text is the first div's text before the first "(", trimmed. The
                // number is the first span's text with its first and last characters removed, so
                // "(12)" gives 12. A non-numeric value throws and ends the parse.
                val text = it.getElementsByTag("div")[0].text().split("(")[0].trim()
                val date = (it.getElementsByTag("span")[0].text()).substring(
                    1,
                    it.getElementsByTag("span")[0].text().length - 1
                ).toInt()
                val header = HistoryHeaderItem(date, text)
                Log.d("TAG", "object getHistoryItem: $header")
                historyItem.add(header)

            } else if (
                it.child(0).children().size == 2
                && it.child(0).child(0).attr("href")
                    .startsWith("/anime")
            ) {
                val title = it.getElementsByTag("a")[0].text()
                // The id is the part of the first link's href after "id=", so "/anime?id=21" gives
                // 21. Without "id=", index 1 is out of range and the parse stops.
                val id =
                    it.getElementsByTag("a")[0].attr("href")
                        .split("id=")[1].toInt()
                val episodeWatched =
                    "episode: ${it.getElementsByTag("strong")[0].text()}"
                // The second cell's text is kept as-is as the watched time.
                val time =
                    (it.getElementsByTag("td")[1].text())
                val animeHistoryItem = AnimeHistoryItem(
                    title = title,
                    animeId = id,
                    episodeWatched = episodeWatched,
                    dateWatched = time
                )
                Log.d("TAG", "object getHistoryItem: $animeHistoryItem")
                historyItem.add(animeHistoryItem)
            } else if (it.child(0).children().size == 2 && it.child(0).child(0).attr("href")
                    .startsWith("/manga")
            ) {
                // This branch uses the same extraction as the anime branch, but labels the
                // progress as a chapter.
                val title = it.getElementsByTag("a")[0].text()
                val id =
                    it.getElementsByTag("a")[0].attr("href")
                        .split("id=")[1].toInt()
                val episodeWatched =
                    "chapter: ${it.getElementsByTag("strong")[0].text()}"
                val time =
                    (it.getElementsByTag("td")[1].text())
                val mangaHistoryItem = MangaHistoryItem(
                    title = title,
                    mangaId = id,
                    episodeWatched = episodeWatched,
                    dateWatched = time
                )
                Log.d("TAG", "object getHistoryItem: $mangaHistoryItem")
                historyItem.add(mangaHistoryItem)
            }
        }
        // Emitted once, only after every row has parsed without error.
        emit(ApiResult.Success(historyItem))
    } catch (cfe: HttpStatusException) {
        // An HTTP error status is reported as Loading, not as a failure.
        emit(ApiResult.Loading)
    } catch (ioException: IOException) {
        // The exception's hashCode is used as the failure code.
        emit(ApiResult.Failure(ioException.hashCode(), ioException))
    } catch (e: Exception) {
        // Only this catch-all branch logs, using the repository's class name as the tag.
        Log.e(repository::class.simpleName, "getUserHistoryFromWebsite: ${e.message}", e)
        emit(ApiResult.Failure(e.hashCode(), e))
    }
}
