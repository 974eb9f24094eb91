/*
 * Wraps a view model and manga id into a no-argument function that requests that manga's details
 * with queued set to true.
 */
package app.manga.ui

import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel

class MarkMangaReadAction(
    private val model: MangaScreenViewModel,
    private val mangaId: Int,
) : Function0<Unit> {
    override fun invoke() =
        this.model.getMangaDetails(
            mangaId = this@MarkMangaReadAction.mangaId,
            queued = true,
        )
}
