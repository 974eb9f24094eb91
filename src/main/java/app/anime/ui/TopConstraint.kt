/*
 * Constraint lambda that pins an element to the parent's top-end corner with a 4dp margin on both
 * edges.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(anchor = parent.end, margin = 4.dp)
            top.linkTo(anchor = parent.top, margin = 4.dp)
        }
    }
}
