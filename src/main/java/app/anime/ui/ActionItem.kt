/*
 * Defines a closed set of three actions, each a singleton that pairs a display title with an
 * outlined Material icon, so a when over ActionItem can be exhaustive.
 */
package app.anime.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.OpenInBrowser
import androidx.compose.material.icons.outlined.Share
import androidx.compose.ui.graphics.vector.ImageVector

sealed class ActionItem(val title: String, val icon: ImageVector) {
    object DeleteItem : ActionItem("Delete", Icons.Outlined.Delete)
    object ShareItem : ActionItem("Share", Icons.Outlined.Share)
    object OpenInBrowserItem : ActionItem("OpenInBrowser", Icons.Outlined.OpenInBrowser)
}
