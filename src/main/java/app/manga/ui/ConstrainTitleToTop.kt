/*
 * Places a composable at the parent's top and centers it horizontally between the parent's start
 * and end edges.
 */
package app.manga.ui

import androidx.constraintlayout.compose.ConstrainScope

public final object ConstrainTitleToTop : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
