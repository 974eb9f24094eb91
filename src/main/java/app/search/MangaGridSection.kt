/*
 * Fills a lazy grid from a paging list of MangaList entries, handing each entry and its index to a
 * new MangaGridItem.
 */
package app.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.image.gridItems
import androidx.paging.compose.LazyPagingItems
import com.evdarex.rockmal.model.mal.MangaList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MangaGridSection(
    val mangaList: LazyPagingItems<MangaList>,
    val navigator: NavHostController
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // Unlike the anime grid, null entries are passed through here. MangaGridItem itself then
        // leaves the cell empty.
        gridScope.gridItems(
            items = mangaList,
            itemContent = { index, manga -> MangaGridItem(navigator)(this, index, manga) },
        )
    }
}
