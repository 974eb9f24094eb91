/*
 * Places a composable 8dp from the parent's start edge, stacked directly above another referenced
 * element.
 */
package app.manga.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class ConstrainToParent(
    val constraintRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 8.dp)
        // Zero margin makes its bottom touch the reference's top.
        constrainScope.bottom.linkTo(constraintRef.top, 0.dp)
    }
}
