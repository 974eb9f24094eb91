/*
 * Constraint block that starts an element 16dp after the image's end and puts its bottom 8dp above
 * the image's bottom. Its width stretches to fill the space up to the parent's end.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextConstraints(
	private val imageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(args: ConstrainScope) {
		with(args) {
			start.linkTo(imageRef.end, margin = 16.dp)
			bottom.linkTo(imageRef.bottom, margin = 8.dp)
			end.linkTo(parent.end)
			width = Dimension.fillToConstraints
		}
	}
}
