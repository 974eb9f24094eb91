@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Exposes the constraint layout's measurer as design info in the semantics tree.
class SemanticsLambda(
    private val properties: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The parameter shadows the field, so this.properties is the measurer, not the receiver.
     */
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.designInfoProvider = this.properties
    }
}
