/*
 * Fills a lazy list with three parts in order: a header item, one row per paged anime entry, and a
 * footer showing the paging state. All three get the same paging items. The paging items builder
 * yields null for entries that are not loaded yet, so each row can receive a null item.
 */
package app.listscreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import com.evdarex.rockmal.model.db.objects.AnimeListData
import com.evdarex.rockmal.ui.animeInfo.AnimeUpdatedCallback

/**
 * This is an extension on LazyListScope, so it can only be called from inside a lazy list's
 * content block.
 */
fun LazyListScope.ListScreenLazyContent(
    uiState: LazyPagingItems<AnimeListData>,
    onScrollToPage: (Boolean) -> Unit,
    showSwitch: Boolean,
    tabTitleList: List<String>,
    selectedSortValueBottom: State<String>,
    openDropSortMenu: (String) -> Unit,
    onRefresh: (Boolean) -> Unit,
    itemsList: (AnimeListData, AnimeUpdatedCallback) -> Unit,
    navController: NavHostController
) {
    // Header row
    item {
        // The header receives the tab titles, the selected sort value, and the scroll, menu and
        // refresh callbacks.
        ItemsSectionContent(
            uiState,
            onScrollToPage,
            showSwitch,
            tabTitleList,
            selectedSortValueBottom,
            openDropSortMenu,
            onRefresh
        )
    }
    
    // List of anime items
    items(uiState) { item ->
        PictureListItems(
            item,
            uiState,
            itemsList,
            navController
        )
    }
    
    // Footer
    item {
        // The footer comes after every entry, so it is composed only when the list scrolls past
        // the loaded items.
        ListFooter(uiState)
    }
}
