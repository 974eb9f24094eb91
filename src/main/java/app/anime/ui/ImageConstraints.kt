/*
 * Constraint block that puts an element directly above the referenced text, with its end edge 4dp
 * in from the text's end.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageConstraints(
	private val textRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(args: ConstrainScope) {
		with(args) {
			bottom.linkTo(textRef.top)
			end.linkTo(textRef.end, margin = 4.dp)
		}
	}
}
