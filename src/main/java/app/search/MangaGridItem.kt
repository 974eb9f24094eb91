/*
 * Renders one manga grid cell. A non-null MangaList entry becomes a MangaItem built from its
 * node's card data, with an OpenMangaDetails handler that opens that entry's manga_details route.
 */
package app.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.anime.ui.MangaItem
import com.evdarex.rockmal.model.mal.MangaList
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Lambda

class MangaGridItem(val navigator: NavHostController) {
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope, p2: Int, sectiond: MangaList?
    ) {
        // A null entry renders nothing and leaves the cell empty.
        sectiond?.apply {
            // The handler keeps the whole entry and reads its node id only when clicked.
            MangaItem(
                manga = node.toCardData(),
                onClick = OpenMangaDetails(this@MangaGridItem.navigator, this@apply)
            )
        }
    }
}
