package animeinfo

import android.util.Log

// Logs a string, then forwards it to the onUrl callback
class LogAndForwardString(private val onUrl: (String) -> Unit) : (String) -> Unit {
    /**
     * Logging comes first, so the string is logged even if onUrl throws.
     */
    override fun invoke(s: String) {
        Log.d("TAG", "AnimeBottomSheet: $s")
        onUrl(s)
    }
}
