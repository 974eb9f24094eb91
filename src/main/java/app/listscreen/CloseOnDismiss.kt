package app.listscreen

import animeinfo.ActionCallback

public class CloseOnDismiss(
    val owner: StateHolder<AnimeListData>
) : ActionCallback {
    /**
     * Dismissing closes the owning state holder. Every call forwards to close().
     */
    override fun execute() {
        owner.close()
    }
}
