/*
 * Semantics block that sets the ConstraintLayout Measurer it is given as the node's
 * designInfoProvider.
 */
package app.anime.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsApplier2(
	private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver.designInfoProvider = measurer
	}
}
