/*
 * Constraint function that links the start, end, top and bottom of the constrained item to the
 * matching edges of its parent.
 */
package app.anime.ui

import androidx.constraintlayout.compose.ConstrainScope

object ItemConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
