/*
 * Fills a lazy list with one header item, one entry per paged manga and one trailing item, in that
 * order, handing the same paging items to all three.
 */
package app.listscreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import components.MangaUpdatedCallback
import entity.MangaListData

class ListScreenLazyContent2(val items: LazyPagingItems<MangaListData>, val onLoadingChanged: (Boolean) -> Unit, val isRefreshing: Boolean, val genres: List<String>, val searchQuery: aa.a1_2<String>, val onQueryChanged: (String) -> Unit, val onVisibilityChanged: (Boolean) -> Unit, val itemContent: (MangaListData, MangaUpdatedCallback) -> Unit, val navController: NavController, val selectedTab: Int) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The header row gets the search query, loading and visibility callbacks, so it stays
        // above the paged entries.
        lazyListScope.item {
            ListItemRow(items, onLoadingChanged, isRefreshing, genres, searchQuery, onQueryChanged, onVisibilityChanged)
        }
        // One entry per loaded manga; reading items here lets the paging items request further
        // pages.
        lazyListScope.items(items) { manga ->
            ItemsIndexedContent(manga, items, itemContent, navController)
        }
        // The trailing item also receives the selected tab index.
        lazyListScope.item {
            ItemContent(items, selectedTab)
        }
    }
}
