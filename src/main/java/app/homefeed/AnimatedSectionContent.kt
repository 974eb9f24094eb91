/*
 * Shows the header's operation status pair in an animated scope; closing it resets the view
 * model's status to zero with an empty message.
 */
package app.homefeed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.anime.ui.OperationStatus
import com.evdarex.rockmal.ui.homefeed.HomeViewModel

internal class AnimatedSectionContent(
    private val headerState: State<Pair<Int, String>>,
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The status is read from State, so this recomposes whenever the header pair changes.
        OperationStatus(
            status = headerState.value,
            onClose = { viewModel.operationStatus.value = Pair(0, "") }
        )
    }
}
