/*
 * Fits a child between the parent's start and endRef, and between topRef and bottomRef, with a
 * 16dp gap on every side except the parent edge.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleRowConstraints(
    private val topRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
        constrainAs.top.linkTo(topRef.bottom, 16.dp)
        constrainAs.end.linkTo(endRef.start, 16.dp)
        constrainAs.bottom.linkTo(bottomRef.top, 16.dp)
        // This stretches the width across the start and end links; without it, a wrap-content
        // width would only be centered between them.
        constrainAs.width = Dimension.fillToConstraints
    }
}
