/*
 * Semantics block that passes its receiver and the stored tag to m2.z_2.a each time it runs.
 */
package app.anime.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsApplier(@JvmField val semanticsTag: m2.x_2) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(property: SemanticsPropertyReceiver) {
        m2.z_2.a(property, semanticsTag)
    }
}
