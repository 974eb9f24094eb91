package app.util

import android.content.Context
import android.widget.Toast

/** The picture address as the cards load it: a blank or missing one is none. */
fun resolveImageUrl(url: String?): String? = url?.takeIf { it.isNotBlank() }

fun showToast(text: String, context: Context, long: Boolean) {
    Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
