/*
 * Fills a lazy grid from a paging list of AnimeList entries, handing each entry and its index to
 * an AnimeGridItem.
 */
package app.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.image.gridItems
import androidx.paging.compose.LazyPagingItems
import com.evdarex.rockmal.model.mal.AnimeList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AnimeGridSection(
    val animeList: LazyPagingItems<AnimeList>,
    val navigator: NavHostController
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // A null entry renders nothing and leaves its cell empty. Each non-null cell builds its
        // own AnimeGridItem around the shared navigator.
        gridScope.gridItems(
            items = animeList,
            itemContent = { index, anime -> anime?.let { AnimeGridItem(navigator)(this, index, it) } },
        )
    }
}
