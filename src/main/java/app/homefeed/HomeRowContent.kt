/*
 * Renders recommendation cards in a horizontally scrolling lazy row, and shows nothing while the
 * state holds null. Each card loads its large picture through Coil's current image loader. A tap
 * on the card opens the details for that node, and the plus button adds it to the watch list
 * through the view model and context.
 */
package app.homefeed

import android.content.Context
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.anime.ui.AnimeDetailCard
import app.model.AnimeNodeCardData
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.evdarex.rockmal.ui.homefeed.HomeViewModel

@Composable
fun HomeRowContent(recommendations: State<List<AnimeNodeCardData>?>,
                            navController: NavController,
                            viewModel: HomeViewModel,
                            context: Context) {
	LazyRow {
		// Keying by node id keeps each card's remembered painter tied to its anime when the list
		// changes, and LazyRow throws if two nodes share an id.
		recommendations.value?.let { nodes ->
			items(
				items = nodes,
				key = { node -> node.id },
				itemContent = { node ->
					val imageLoader = LocalImageLoader.current
					val imageRequest = ImageRequest.Builder(LocalContext.current)
						.data(node.mainPicture?.large)
					val cover = rememberImagePainter(imageRequest.build(), imageLoader)
					AnimeDetailCard(node,
						painter = cover,
						onClick = OpenAnimeDetailsAction(
							navController,
							node
						),
						onPlusClick = AddToWatchListAction(viewModel,
							node, context)
					)
				}
			)
		}
	}
}
