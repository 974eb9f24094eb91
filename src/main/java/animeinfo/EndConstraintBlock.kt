/*
 * Constraint block that pins an element to its parent's end edge and centers it vertically by
 * linking both top and bottom to the parent.
 */
package animeinfo

import androidx.constraintlayout.compose.ConstrainScope

object EndConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(scope.parent.top)
    }


}
