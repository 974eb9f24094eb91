/*
 * Sets the given Measurer as the semantics designInfoProvider. The file-level suppression lets the
 * code use these ConstraintLayout declarations, which are not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animeinfo

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Publishes the constraint layout's design info through semantics.
 */
class SemanticsApplier(private val info: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = info
    }
}
