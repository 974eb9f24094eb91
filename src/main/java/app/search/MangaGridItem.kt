package app.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.anime.ui.MangaItem
import com.evdarex.rockmal.model.mal.MangaList
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Lambda

class MangaGridItem(val navigator: NavHostController) : Lambda<Unit>(5),  Function5<LazyGridItemScope, Int, MangaList?, Composer?, Int, Unit> {
    override fun invoke(
        p1: LazyGridItemScope, p2: Int, sectiond: MangaList?, composable: Composer?, p5: Int
    ) {
        // A null entry renders nothing and leaves the cell empty. Change flags are ignored, so the
        // cell recomposes on every call.
        sectiond?.apply {
            MangaItem(
                item = node.toCardData(),
                onClick = OpenMangaDetails(this@MangaGridItem.navigator, this@apply)
            )
        }
    }
}
