/*
 * Pins a composable to the parent's bottom and centers it horizontally, since start and end both
 * link to parent edges.
 */
package app.manga.ui

import androidx.constraintlayout.compose.ConstrainScope

public final object ConstrainBottomTitle : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
