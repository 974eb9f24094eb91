/*
 * Click handler that navigates to the manga details route of the held entry.
 */
package app.search

import androidx.navigation.NavHostController
import com.evdarex.rockmal.model.mal.MangaList
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OpenMangaDetails(val navigator: NavHostController, val manga: MangaList) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // For example, a node id of 42 gives the route manga_details/42.
        navigator.navigate("manga_details/" + manga.node.id)
    }
}
