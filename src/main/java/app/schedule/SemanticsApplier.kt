/*
 * Semantics block that passes each receiver, along with the data given at construction, to
 * m2.z_2.a.
 */
package app.schedule

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsApplier(private val semanticsData: m2.x_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        m2.z_2.a(semantics, semanticsData)
    }
}
