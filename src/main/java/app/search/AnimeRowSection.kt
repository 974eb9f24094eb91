/*
 * Adds the current ranked anime list to a lazy list, with one AnimeRowCard per entry, each sharing
 * the same list and navigator.
 */
package app.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.cache.model.RankedAnime
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AnimeRowSection(
    val animeState: State<List<RankedAnime>?>,
    val navigator: NavHostController
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(rowScope: LazyListScope) {
        // While the state holds null, no items are added at all.
        animeState.value?.apply {
            // count is the list size, so every index handed to the card is in range. With key
            // null, items are identified by position. A fresh AnimeRowCard wrapping the whole list
            // is built for each index.
            rowScope.items(
                count = size,
                key = null,
                contentType = { null },
                itemContent = { index ->
                    AnimeRowCard(
                        items = this@apply,
                        navigator = navigator,
                    )(this, index)
                }
            )

        }
    }

}
