package app.manga.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.anime.ui.OperationStatus
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel

class AnimatedMessageContent(
    private val messageState: State<Pair<Int, String>>,
    private val model: MangaScreenViewModel,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) = OperationStatus(
        messageData = this.messageState.value,
        onDismiss = ResetMessageAction(model = this.model),
        composer = p2,
        changed = 0,
    )
}
