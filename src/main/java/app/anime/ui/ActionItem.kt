package app.anime.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Fixed set of actions, each a single object pairing an English title with an icon.
 */
sealed class ActionItem(val title: String, val icon: ImageVector) {
    object DeleteItem : ActionItem("Delete", Icons.Outlined.Delete)
    object ShareItem : ActionItem("Share", a2.d_2.e())
    object OpenInBrowserItem : ActionItem("OpenInBrowser", e0.i4.j())
}
