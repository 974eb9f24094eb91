/*
 * Centers the element vertically on ref by linking to both its top and bottom edges. Horizontally
 * it is centered between a point 4dp past ref's end and a point 16dp before the parent's end.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainSecondaryLambda(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end, 16.dp)
        top.linkTo(ref.top)
        bottom.linkTo(ref.bottom)
        start.linkTo(ref.end, 4.dp)
        width = Dimension.wrapContent
    }
}
