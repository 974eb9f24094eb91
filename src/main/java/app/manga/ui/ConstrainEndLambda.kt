/*
 * Places the element directly under second and centers it horizontally between first's end and the
 * parent's end, with 8dp on each side. The second reference is used only for vertical placement.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainEndLambda(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end, 8.dp)
        start.linkTo(first.end, 8.dp)
        top.linkTo(second.bottom)
        width = Dimension.wrapContent
    }
}
