/*
 * Supplies constraints for one ConstraintLayout child: linked to both horizontal parent edges,
 * which centers it horizontally, and to the parent's bottom with a 4dp margin.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstraintLayoutBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) =
        p1
            .also { constrainScope ->
                constrainScope.start.linkTo(anchor = constrainScope.parent.start)
            }.also { constrainScope ->
                constrainScope.end.linkTo(anchor = constrainScope.parent.end)
            }.also { constrainScope ->
                constrainScope.bottom.linkTo(
                    anchor = constrainScope.parent.bottom,
                    margin = 4.dp,
                )
            }.let { Unit }
}
