/*
 * Navigates to the query, a slash, then the related anime node's id; for example, query "details"
 * with id 21 gives "details/21".
 */
package app.anime.ui

import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.Related

private fun RelatedNavigation(
    navController: NavController,
    query: String,
    item: Related
) {
    navController.navigate("$query/${item.animeNode.id}")
}
