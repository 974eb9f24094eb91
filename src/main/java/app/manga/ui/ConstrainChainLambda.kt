/*
 * Applies the same constraints as ConstrainBottomLambda: the element sits 16dp below the parent's
 * top and is centered between first's end and second's start with 8dp margins.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainChainLambda(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, 16.dp)
        linkTo(first.end, second.start, 8.dp, 8.dp)
        width = Dimension.wrapContent
    }
}
