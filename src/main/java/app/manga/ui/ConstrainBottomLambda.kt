/*
 * A reusable constraint block that places the element 16dp below the parent's top. It is centered
 * horizontally between first's end and second's start with 8dp margins, at wrap-content width.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainBottomLambda(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, 16.dp)
        linkTo(first.end, second.start, 8.dp, 8.dp)
        width = Dimension.wrapContent
    }
}
