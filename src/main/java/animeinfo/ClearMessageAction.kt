package animeinfo

import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel

/**
 * Clears the message by setting the code to 0
 */
class ClearMessageAction(private val viewModel: AnimeScreenViewModel) : () -> Unit {
    override fun invoke() {
        // The text is emptied as well, so OperationStatus receives the pair (0, "").
        viewModel.mutableResult.value = 0 to ""
    }
}
