/*
 * Opens a favourite item's URL when invoked, passing app = false to openUrl with the held Context.
 */
package app.profile

import com.evdarex.rockmal.util.openUrl

import android.content.Context
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem

class ItemLinkClick(private val item: GenericFavouriteItem, private val context: Context) {
    operator fun invoke() {
        openUrl(item.url, context = context, app = false)
    }
}
