/*
 * Builds a new manga RankingItemSource on every invocation, passing the view model's repository
 * and the ranking type fixed at construction.
 */
package ranking

import com.evdarex.rockmal.ui.ranking.RankingViewModel

//Manga
class MangaSourceFactory(
    private val viewModel: RankingViewModel,
    private val rankingType: String
) :() -> RankingItemSource<MangaData> {
    override fun invoke(): RankingItemSource<MangaData> {
        return RankingItemSource(viewModel.repository, rankingType, RankingItemType.MangaItemType)
    }
}
