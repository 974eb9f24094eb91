/*
 * Click handler that navigates to the anime_details route, e.g. malId 21 gives anime_details/21.
 */
package app.schedule

import app.cache.entity.JikanAnimeEntity
import androidx.navigation.NavController

class OpenAnimeDetailsAction(
    private val navController: NavController,
    private val item: JikanAnimeEntity
) : () -> Unit {

    override fun invoke() {
        navController.navigate(
            "anime_details/${item.malId}"
        )
    }
}
