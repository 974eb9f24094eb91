/*
 * Shows the current message pair inside an animated-visibility block and hands the status view an
 * action that clears that message.
 */
package app.manga.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.anime.ui.OperationStatus
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel

class AnimatedMessageContent(
    private val messageState: State<Pair<Int, String>>,
    private val model: MangaScreenViewModel,
) {
    /**
     * The visibility scope argument is unused; reading messageState.value here recomposes the
     * content whenever the pair changes.
     */
    @Composable
    operator fun invoke(
        p1: AnimatedVisibilityScope,
    ) = OperationStatus(
        this.messageState.value,
        ResetMessageAction(model = this.model),
    )
}
