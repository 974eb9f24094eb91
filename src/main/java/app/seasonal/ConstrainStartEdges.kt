/*
 * Constrain-as block that pins an element to its parent's top edge and centers it horizontally
 * between start and end, without margins.
 */
package app.seasonal

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartEdges : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
