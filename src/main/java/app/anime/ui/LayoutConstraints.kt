/*
 * Constraint block that pins an element to all four parent edges; both width and height stretch to
 * fill exactly the space between them.
 */
package app.anime.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object LayoutConstraints : (ConstrainScope) -> Unit {
	override fun invoke(args: ConstrainScope) {
		with(args) {
			start.linkTo(parent.start)
			top.linkTo(parent.top)
			bottom.linkTo(parent.bottom)
			end.linkTo(parent.end)
			height = Dimension.fillToConstraints
			width = Dimension.fillToConstraints
		}
	}
}
