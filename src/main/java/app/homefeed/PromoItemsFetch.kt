/*
 * Streams promotion rows to a collector: the cached rows first, then rows refreshed by scraping
 * the promotion page. Each video block yields a PromoItem with a watch URL, a thumbnail URL built
 * from the video id, and a numeric anime id. PromoItemsSaver stores the list in one transaction,
 * and the reloaded rows are emitted as Success. HTTP status errors give Loading or Finished. IO,
 * index and number-format errors give Failure or Fetching, chosen by whether the cache was empty.
 * Other exceptions are not caught here and reach the caller.
 */
package app.homefeed

import api.ApiResult

import android.util.Log
import androidx.room.withTransaction
import app.cache.entity.PromotionEntity
import kotlinx.coroutines.flow.FlowCollector
import org.jsoup.HttpStatusException
import api.ServiceFactory
import org.jsoup.Jsoup
import java.io.IOException

class PromoItemsFetch(private val repository: HomeRepository) {

    suspend operator fun invoke(
        scope: FlowCollector<ApiResult<List<PromotionEntity>>>
    ) {

        // Show the cached rows first, then scrape the site and refresh the cache
        val cachedResources = repository.animeDao.loadSeries()

        // With an empty cache nothing is emitted before the network outcome.
        if (cachedResources.isNotEmpty()) {
            scope.emit(ApiResult.ProfileStateCached(cachedResources))
        }


        // HttpStatusException, IOException and the index and number-format errors from parsing
        // are caught and reported to the collector.
        try {

            val doc = Jsoup.connect(ServiceFactory.hostUrl("https://myanimelist.net/watch/promotion"))
                .timeout(30 * 1000).get()

            val promoItemElements = doc.getElementsByClass("video-list-outer-vertical")


            val promoItems = ArrayList<PromoItem>()

            for (item in promoItemElements) {

                val videoId = item.child(0).absUrl("href").split("?")[0]
                    .replace("embed/", "watch?v=")

                // The text after watch?v= fills the thumbnail path; an href without embed/ makes
                // [1] throw IndexOutOfBoundsException.
                val thumbnail =
                    "https://i.ytimg.com/vi/" + videoId.split("watch?v=")[1] + "/hqdefault.jpg"

                val animeTitle = item.getElementsByClass("mr4")[0].text()
                val episodeTitle = item.getElementsByClass("title")[0].text()
                // Takes the path segment after anime/; e.g. .../anime/123/Name gives 123, and a
                // non-numeric segment throws NumberFormatException.
                val animeId = item
                    .getElementsByClass("mr4")[0]
                    .absUrl("href")
                    .split("anime/")[1].split("/")[0].toInt()

                val promoItem = PromoItem(
                    videoId, animeTitle, episodeTitle, thumbnail, animeId
                )
                Log.d("TAG", "object getPromoItems: $promoItem")
                promoItems.add(promoItem)

            }

            // Delete and insert share one transaction, so a failing insert keeps the previous
            // cached rows.
            repository.database.withTransaction {
                PromoItemsSaver(promoItems, repository).invoke()
            }

            val dbResult = repository.animeDao.loadSeries()

            scope.emit(ApiResult.Success(dbResult))


        } catch (e: HttpStatusException) {

            Log.e("Http Error", e.toString())
            e.printStackTrace()

            // For an HTTP status error, an empty cache yields Loading rather than Failure.
            if (cachedResources.isEmpty()) {
                scope.emit(ApiResult.Loading)
            } else {
                scope.emit(ApiResult.Finished(cachedResources))
            }


        } catch (e: IOException) {
            Log.e("Io Error", e.toString())
            e.printStackTrace()
            if (cachedResources.isEmpty()) {
                scope.emit(ApiResult.Failure(e.hashCode(), e))
            } else {
                scope.emit(ApiResult.Fetching(e.hashCode(), e, cachedResources))
            }

        } catch (e: IndexOutOfBoundsException) {
            // Parse errors abandon the whole batch, including items parsed before the failing
            // block.
            Log.e("Parse Error", e.toString())
            if (cachedResources.isEmpty()) {
                scope.emit(ApiResult.Failure(e.hashCode(), e))
            } else {
                scope.emit(ApiResult.Fetching(e.hashCode(), e, cachedResources))
            }
        } catch (e: NumberFormatException) {
            Log.e("Parse Error", e.toString())
            if (cachedResources.isEmpty()) {
                scope.emit(ApiResult.Failure(e.hashCode(), e))
            } else {
                scope.emit(ApiResult.Fetching(e.hashCode(), e, cachedResources))
            }
        }


    }
}
