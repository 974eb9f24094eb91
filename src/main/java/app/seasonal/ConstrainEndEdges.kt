/*
 * Constrain-as block that centers an element horizontally in its parent and pins its top 56 dp
 * below the parent's top edge.
 */
package app.seasonal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndEdges : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top, 56.dp)
    }
}
