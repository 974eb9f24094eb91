/*
 * Turns scraped news items into Chapter rows, each with 0 as its last field. It replaces all
 * stored page rows with them and returns the new rows. The caller runs it inside a transaction so
 * the delete and the save apply together.
 */
package app.homefeed

import app.cache.entity.Chapter

class NewsItemsSaver(
    private val items: ArrayList<NewsItem>,
    private val repository: HomeRepository
) {
    suspend operator fun invoke(): List<Chapter> {

        val dbSeries = items.map { newsItem: NewsItem ->
            Chapter(
                newsItem.title.toString(),
                newsItem.imageUrl.toString(),
                newsItem.link.toString(),
                newsItem.description.toString(),
                newsItem.date.toString(),
                newsItem.author.toString(),
                0
            )
        }

        // Replace the cached rows with the freshly scraped ones
        repository.userDao.deletePages()
        repository.userDao.savePages(dbSeries)

        return dbSeries
    }
}
