/*
 * Maps an ActionItem to an anime page action. The page URL is built from animeId. Share sends it
 * through the system chooser as plain text. Open-in-browser hands it to openUrl. Delete only
 * raises the shared dialog flag.
 */
package animeinfo

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.anime.ui.ActionItem
import com.evdarex.rockmal.util.openUrl

/**
 * Handles the share, open-in-browser and delete actions for an anime.
 */
class ShareEventHandler(
    private val animeId: Int,
    private val context: Context,
    private val showDialog: MutableState<Boolean>
) : (ActionItem) -> Unit {
    override fun invoke(it: ActionItem) {
        when (it) {
            is ActionItem.ShareItem -> {
                // Example: animeId 21 gives the URL ending in /anime/21.
                val url = "https://myanimelist.net/anime/$animeId"
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The shared text is the URL, three line breaks, then a fixed attribution
                    // line.
                    putExtra(Intent.EXTRA_TEXT, url + "\n\n\n" + "Shared from RockMAL")
                    type = "text/plain"
                }
                // A null title leaves the chooser with no custom heading.
                val shareIntent = Intent.createChooser(sendIntent, null)
                // The null argument passes no activity options.
                ContextCompat.startActivity(context, shareIntent, null)
            }
            is ActionItem.OpenInBrowserItem -> {
                val url = "https://myanimelist.net/anime/$animeId"
                // The same URL as Share, opened with the third openUrl argument set to false.
                openUrl(url, context, false)
            }
            is ActionItem.DeleteItem -> {
                // Delete only sets showDialog; no deletion happens in this handler.
                showDialog.value = true
            }
        }
    }
}
