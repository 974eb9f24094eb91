/*
 * Forwards to MainActivity's back handling; the cast throws ClassCastException for any other
 * Context.
 */
package app.ui.settings

import android.content.Context
import com.evdarex.rockmal.MainActivity
import kotlin.jvm.internal.Lambda

class BackPressAction(
    val context: Context,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        (context as MainActivity).onBackPressed()
    }
}
