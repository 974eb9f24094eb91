/*
 * Streams news rows to a collector: the cached rows first, then rows refreshed by scraping the
 * news page. Each parsed news block becomes a NewsItem. The list is stored by NewsItemsSaver
 * inside a database transaction, and the reloaded rows are emitted as Success. An HTTP status
 * error yields Loading or Finished, and any other exception yields Failure or Fetching, chosen by
 * whether the cache was empty.
 */
package app.homefeed

import api.ApiResult

import android.util.Log
import androidx.room.withTransaction
import app.cache.entity.Chapter
import kotlinx.coroutines.flow.FlowCollector
import org.jsoup.HttpStatusException
import api.ServiceFactory
import org.jsoup.Jsoup

class NewsItemsFetch(private val repository: HomeRepository) {
    suspend operator fun invoke(
        scope: FlowCollector<ApiResult<List<Chapter>>>,
    ) {

        // Show the cached rows first, then scrape the site and refresh the cache
        val cachedResources: List<Chapter> = repository.userDao.loadPages()

        // With an empty cache nothing is emitted before the network outcome.
        if (cachedResources.isNotEmpty()) {
            scope.emit(ApiResult.ProfileStateCached(cachedResources))
        }

        try {

            val doc = Jsoup.connect(ServiceFactory.hostUrl("https://myanimelist.net/news"))
                .timeout(30 * 1000).get()

            val newsItemElements = doc.getElementsByClass("news-unit clearfix rect")

            val newsItems = ArrayList<NewsItem>()
            // A block lacking any of the title, img, image-link, text or info elements throws
            // IndexOutOfBoundsException, which the general catch handles, so the whole refresh is
            // abandoned.
            for (item in newsItemElements) {

                Log.e(
                    "HomeRepo",
                    "getNewsItems: title: " + item.getElementsByClass("title")[0].text()
                )

                val title = item.getElementsByClass("title")[0].text()
                val imgUrl = item.getElementsByTag("img")[0].absUrl("src")
                // Drops the /r/100x156 segment from the image URL.
                val img = imgUrl.replace("/r/100x156", "")
                val link = item.getElementsByClass("image-link")[0].absUrl("href")
                val description = item.getElementsByClass("text")[0].text()
                val dateWithAuthor = item.getElementsByClass("info di-ib")[0].text()
                // Keeps the text before the first "by", trimmed; e.g. "X by Y" gives "X".
                val date = dateWithAuthor.split("by")[0].trim()
                val author = item.getElementsByClass("info di-ib")[0].getElementsByTag("a")[0].text()
                val newsItem = NewsItem(title, img, link, description, date, author)
                Log.d("TAG", "object getNewsItems: $newsItem")
                newsItems.add(newsItem)

            }

                // Delete and insert share one transaction, so if the insert throws, the previous
                // cached rows remain.
                repository.database.withTransaction {
                    NewsItemsSaver(newsItems, repository).invoke()
                }

                val dbResult: List<Chapter> = repository.userDao.loadPages()


                scope.emit(ApiResult.Success(dbResult))


        } catch (e: HttpStatusException) {

            Log.e("Http Error", e.toString())
            e.printStackTrace()

            // For an HTTP status error, an empty cache yields Loading rather than Failure.
            if(cachedResources.isEmpty()){
                scope.emit(ApiResult.Loading)
            }else{
                scope.emit(ApiResult.Finished(cachedResources))
            }

        } catch (e: Exception) {

            Log.e("Error", e.toString())
            e.printStackTrace()

            if(cachedResources.isEmpty()){
                // The exception's hashCode is passed as the numeric code.
                scope.emit(ApiResult.Failure(e.hashCode(),e))
            }else{
                scope.emit(ApiResult.Fetching(e.hashCode(),e,cachedResources))
            }
        }
    }
}
