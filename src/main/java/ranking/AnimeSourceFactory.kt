/*
 * Builds a new anime RankingItemSource on every invocation, passing the view model's repository
 * and the ranking type fixed at construction.
 */
package ranking

import com.evdarex.rockmal.ui.ranking.RankingViewModel

//Anime
class AnimeSourceFactory(
    private val viewModel: RankingViewModel,
    private val rankingType: String
) :
    () -> RankingItemSource<AnimeData> {
    override fun invoke(): RankingItemSource<AnimeData> {
        return RankingItemSource(viewModel.repository, rankingType, RankingItemType.AnimeItemType)
    }
}
