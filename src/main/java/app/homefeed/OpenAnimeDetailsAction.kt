/*
 * Click handler that navigates to the anime_details route with the card's node id as the route
 * argument.
 */
package app.homefeed

import androidx.navigation.NavController
import app.model.AnimeNodeCardData

class OpenAnimeDetailsAction(private val navController: NavController, private val anime: AnimeNodeCardData): Function0<Unit> {
    override fun invoke() {
        navController.navigate("anime_details/${anime.nodeId}")
    }

}
