/*
 * Constraint block that pins an element to its parent's start edge and centers it vertically by
 * linking both top and bottom to the parent.
 */
package animeinfo

import androidx.constraintlayout.compose.ConstrainScope

object StartConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
