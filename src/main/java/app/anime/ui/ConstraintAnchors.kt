/*
 * Constraint lambda that places an element to the right of one reference and below another, and
 * stretches it to the parent's end, with 8dp margins on every linked edge.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintAnchors(
    private val startAnchor: ConstrainedLayoutReference,
    private val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = startAnchor.end, margin = 8.dp)
            end.linkTo(anchor = parent.end, margin = 8.dp)
            top.linkTo(anchor = endAnchor.bottom, margin = 8.dp)
            // fillToConstraints makes the width span from startAnchor's end to the parent's end,
            // minus both margins, instead of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
