package app.homefeed

import app.navigation.NavigationHelper

import android.content.Context
import androidx.appcompat.widget.d1_2
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import app.anime.ui.AnimeDetailCard
import app.image.ImageLoaderDefaults
import app.image.ImageRequestBuilder
import app.image.currentImageLoader
import app.model.AnimeNodeCardData
import com.evdarex.rockmal.ui.homefeed.HomeViewModel

@Composable
fun HomeRowContent(recommendations: State<List<AnimeNodeCardData>?>,
                            navController: NavigationHelper,
                            viewModel: HomeViewModel,
                            context: Context) {
	LazyRow {
		// A null value renders an empty row. Items are keyed by node id, so ids must be unique or
		// LazyRow throws. Keys also let items keep state when the list reorders.
		recommendations.value?.let { nodes ->
			items(
				items = nodes,
				key = { node -> node.id },
				itemContent = { node ->
					val imageLoader = currentImageLoader(
						ImageLoaderDefaults.localImageLoader
					)
					val imageRequest = ImageRequestBuilder(context = LocalContext.current)
						.apply { data = node.mainPicture?.large }
					val cover = d1_2.c(imageRequest, imageLoader)
					AnimeDetailCard(node,
						cover = cover,
						onCardArtPressed = OpenAnimeDetailsAction(
							navController,
							node
						),
						onWatchListIconPressed = AddToWatchListAction(viewModel,
							node, context)
					)
				}
			)
		}
	}
}
