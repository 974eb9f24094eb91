/*
 * Shows the anime's ytUrl as text in a toast, passing true as showToast's flag.
 */
package app.homefeed

import android.content.Context
import app.model.PromoCardData
import app.util.showToast

class ShowAnimeIdToast(private val anime: PromoCardData, private val context: Context): ()->Unit {
	override fun invoke() {
		showToast(anime.ytUrl.toString(), context, true)
	}
}
