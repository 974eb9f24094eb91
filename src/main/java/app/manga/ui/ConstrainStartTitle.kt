/*
 * Anchors a composable to the parent's top-start corner; with end and bottom unlinked, nothing
 * centers it.
 */
package app.manga.ui

import androidx.constraintlayout.compose.ConstrainScope

public final object ConstrainStartTitle : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
