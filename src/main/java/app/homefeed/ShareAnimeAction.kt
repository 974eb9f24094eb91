/*
 * Builds a plain-text send intent holding the anime's ytUrl as text plus a sign-off line, and
 * starts it from the given context through the system chooser.
 */
package app.homefeed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.model.PromoCardData

class ShareAnimeAction(private val anime: PromoCardData, private val context: Context): ()->Unit {
	override fun invoke() {
		val ytWatchUrl = anime.ytUrl.toString()
		val shareIntent = Intent().apply {
			action = Intent.ACTION_SEND
			putExtra(Intent.EXTRA_TEXT, "$ytWatchUrl\n\n\nShared from RockMAL")
			type = "text/plain"
		}
		// A null title leaves the chooser's heading to the system default.
		val shareChooser = Intent.createChooser(shareIntent, null)
		ContextCompat.startActivity(context, shareChooser, null)
	}
}
