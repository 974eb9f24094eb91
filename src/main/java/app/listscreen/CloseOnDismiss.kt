/*
 * Closes the owning state holder when the callback executes.
 */
package app.listscreen

import animeinfo.ActionCallback
import app.model.AnimeListData

public class CloseOnDismiss(
    val owner: StateHolder<AnimeListData>
) : ActionCallback {
    override fun execute() {
        owner.close()
    }
}
