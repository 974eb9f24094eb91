/*
 * Creates a manga search source. Each call pairs the view model's repository with the captured
 * query and MangaItemType in a new SearchResultSource.
 */
package app.search

import com.evdarex.rockmal.ui.search.SearchViewModel
import ranking.RankingItemType
import com.evdarex.rockmal.model.mal.MangaList

internal class SearchFilterFactory(
    private val viewModel: SearchViewModel,
    private val query: String,
) : Function0<SearchResultSource<*>> {
    override fun invoke(): SearchResultSource<*> {
        return SearchResultSource<MangaList>(viewModel.repository, query, RankingItemType.MangaItemType)
    }
}
