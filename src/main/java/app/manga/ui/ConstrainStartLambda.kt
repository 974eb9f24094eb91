/*
 * Offsets the element 16dp down and 16dp right from ref's top-left corner. No end, bottom or width
 * constraint is set.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainStartLambda(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(ref.top, 16.dp)
        start.linkTo(ref.start, 16.dp)
    }
}
