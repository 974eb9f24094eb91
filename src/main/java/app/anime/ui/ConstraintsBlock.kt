/*
 * Constraint block that starts the element 16 dp after the referenced element's end and pins it to
 * the parent's top and end.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintsBlock(
    val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(ref.end, 16.dp)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(it.parent.top)
        // Width stretches over the space between the start and end links instead of wrapping
        // content.
        it.width = Dimension.fillToConstraints
    }
}
