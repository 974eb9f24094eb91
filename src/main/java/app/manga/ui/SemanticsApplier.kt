/*
 * Applies semantics properties to the receiver by delegating to m2.z_2.a with the stored measurer.
 */
package app.manga.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsApplier(private val measurer: m2.x_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        m2.z_2.a(receiver, measurer)
    }
}
