/*
 * Invoking this opens the favourite item's url through openUrl, passing the stored context and
 * false.
 */
package app.profile

import com.evdarex.rockmal.util.openUrl

import android.content.Context
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

private class FavouriteOpenAction(
    private val item: GenericFavouriteItem,
    private val context: Context,
) {
    operator fun invoke() {
        openUrl(item.url, context, false)
    }
}
