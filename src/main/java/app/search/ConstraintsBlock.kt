/*
 * Constraint block for a ConstraintLayout child: pins it to the parent's top and start, ends it
 * 4dp before the start of refs, and with fillToConstraints its width stretches across exactly that
 * span.
 */
package app.search

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintsBlock(private val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(refs.start, 4.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}
