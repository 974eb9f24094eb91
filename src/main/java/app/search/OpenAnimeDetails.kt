/*
 * Click handler that navigates to "anime_details/" followed by the node id of the ranked anime at
 * index.
 */
package app.search

import androidx.navigation.NavHostController
import app.cache.model.RankedAnime
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OpenAnimeDetails(
    val navigator: NavHostController,
    val animes: List<RankedAnime>,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The entry is looked up only when clicked.
        navigator.navigate("anime_details/" + animes[index].node.id)
    }
}
