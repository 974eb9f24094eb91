package app.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.image.gridItems
import app.state.StateHolder
import com.evdarex.rockmal.model.mal.MangaList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MangaGridSection(
    val mangaList: StateHolder<MangaList>,
    val navigator: NavHostController
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // The fixed lambda key must differ from other composable lambdas' keys so the composer can
        // tell their groups apart.
        gridScope.gridItems(
            items = mangaList,
            itemContent = composableLambdaInstance(1335915139, true, MangaGridItem(navigator)),
        )
    }
}
