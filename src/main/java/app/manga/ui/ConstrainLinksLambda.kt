/*
 * Spans the element across the parent horizontally and from the parent's top down to target's
 * bottom. Both dimensions are wrap-content, so it is centered within that region rather than
 * stretched.
 */
package app.manga.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainLinksLambda(
    private val target: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(target.bottom)
        width = Dimension.wrapContent
        height = Dimension.wrapContent
    }
}
