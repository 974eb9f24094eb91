/*
 * Wraps a string callback and writes each value to the debug log before forwarding it.
 */
package app.manga.ui

import android.util.Log

class LoggingCallback(
    private val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(s: String) {
        Log.d("TAG", "AnimeBottomSheet: $s")
        callback(s)
    }
}
