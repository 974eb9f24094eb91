/*
 * Invoking this function object calls onBackPressed on the context, which must be an Activity or
 * the cast throws.
 */
package app.ui.history

import android.app.Activity
import android.content.Context

class BackPressAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as Activity).onBackPressed()
    }
}
