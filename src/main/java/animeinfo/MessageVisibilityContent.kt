/*
 * Shows the current (code, text) message through OperationStatus inside an animated visibility
 * scope. It passes a ClearMessageAction that resets the view model's message to code 0 and empty
 * text.
 */
package animeinfo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.anime.ui.OperationStatus
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel

@Composable
@ExperimentalAnimationApi
fun AnimatedVisibilityScope.MessageVisibilityContent(
    messageState: State<Pair<Int, String>>,
    viewModel: AnimeScreenViewModel
) {
    OperationStatus(
        messageState.value,
        ClearMessageAction(viewModel)
    )
}
