package app.util

import android.content.Context
import android.widget.Toast

/** The picture address as the cards load it: a blank or missing one is none. */
fun resolveImageUrl(url: String?): String? = url?.takeIf { it.isNotBlank() }

fun showToast(text: String, context: Context, long: Boolean) {
    Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * Opens a web page in the browser: com.evdarex.rockmal.util.openUrl's twin under the name the about
 * screen calls. inApp asked for an in-app browser tab, which this build has not, so the browser
 * opens either way (openUrl's own flag would keep the address inside this app).
 */
fun startWeb(url: String, context: Context, inApp: Boolean) = com.evdarex.rockmal.util.openUrl(url, context, false)
