/*
 * Click action that navigates to the anime_details route for the entry's anime id, so id 42 gives
 * "anime_details/42".
 */
package app.seasonal

import androidx.navigation.NavController
import com.evdarex.rockmal.model.mal.SeasonalList

internal class OpenDetailsAction(

	private val navigator: NavController,

	private val item: SeasonalList
) : () -> Unit {

	override fun invoke() {
		this.navigator.navigate("anime_details/${this.item.animeNode.id}")
	}
}
