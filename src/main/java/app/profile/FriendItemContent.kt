/*
 * Renders one friend entry in a lazy list as a FriendRow whose click runs a FriendClickAction
 * built for that item and context.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.anime.ui.FriendRow
import com.evdarex.rockmal.model.jikanV4.FriendItem

@Composable
fun LazyItemScope.FriendItemContent(item: FriendItem, context: Context) {
    FriendRow(
        item = item,
        onClick = FriendClickAction(item, context)
    )
}
