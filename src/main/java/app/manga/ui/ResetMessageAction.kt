/*
 * Clears the view model's status message by setting the pair to code 0 with an empty string.
 */
package app.manga.ui

import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel

class ResetMessageAction(
    private val model: MangaScreenViewModel,
) : Function0<Unit> {
    override fun invoke() {
        this.model.mutableErrorMessage.value = Pair(first = 0, second = "")
    }
}
