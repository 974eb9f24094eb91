/*
 * Places the element 8dp below ref. It is centered horizontally between ref's start and end, each
 * inset by 4dp, and keeps its own wrap-content width.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainTopBarLambda(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(ref.start, 4.dp)
        top.linkTo(ref.bottom, 8.dp)
        end.linkTo(ref.end, 4.dp)
        width = Dimension.wrapContent
    }
}
