/*
 * Forwards to MainActivity.onBackPressed; a context that isn't a MainActivity makes invoke throw
 * ClassCastException.
 */
package app.schedule

import android.content.Context
import com.evdarex.rockmal.MainActivity

class BackPressAction(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        (context as MainActivity)
            .onBackPressed()
    }
}
