/*
 * Constraint lambda that pins an element to the parent's start, top and bottom, all with zero
 * margin.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = parent.start, margin = 0.dp)
            top.linkTo(anchor = parent.top, margin = 0.dp)
            // Because both vertical edges are linked to the parent, the element is centered
            // vertically.
            bottom.linkTo(anchor = parent.bottom, margin = 0.dp)
        }
    }
}
