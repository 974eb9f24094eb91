/*
 * Click callback for a friend row that opens the friend's user URL, and does nothing when the user
 * or its URL is null.
 */
package app.profile

import android.content.Context
import com.evdarex.rockmal.model.jikanV4.FriendItem
import com.evdarex.rockmal.util.openUrl

class FriendClickAction(private val item: FriendItem, private val context: Context) :
    () -> Unit
{
    override fun invoke() {
        item.user?.url?.let {
            openUrl(it, context, false)
        }
    }
}
