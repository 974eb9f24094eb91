/*
 * Renders one row of the seasonal list. A non-null item becomes an AnimeNodeCard that uses the
 * medium picture as its image and opens the details screen on click.
 */
package app.seasonal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.anime.ui.AnimeNodeCard
import coil.compose.rememberImagePainter
import com.evdarex.rockmal.model.mal.SeasonalList

internal class SeasonalItemsLambda(

	private val navigator: NavController
) {

	@Composable
	fun invoke(items: LazyItemScope, index: Int, item: SeasonalList?) {
		// Null items, such as paging placeholders, render nothing.
		if (item != null) {
			val node = item.animeNode
			AnimeNodeCard(node, rememberImagePainter(data = node.mainPicture?.medium), OpenDetailsAction(this.navigator, item))
		}
	}
}
