/*
 * Invoking this function object passes the given user's history page URL on myanimelist.net to
 * openUrl, with the flag argument false.
 */
package app.ui.history

import android.content.Context
import com.evdarex.rockmal.util.openUrl

class OpenHistoryInBrowser(private val context: Context, private val username: String) :
    () -> Unit {
    override fun invoke() {
        openUrl(
            "https://myanimelist.net/history/$username", context, false
        )
    }
}
