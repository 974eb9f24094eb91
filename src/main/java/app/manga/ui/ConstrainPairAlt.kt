/*
 * Positions a ConstraintLayout child 16dp after the end of startRef and 8dp below topRef; an
 * instance is passed where a ConstrainScope lambda is expected.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainPairAlt(private val startRef: ConstrainedLayoutReference, private val topRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(startRef.end, 16.dp)
        constrainAs.top.linkTo(topRef.bottom, 8.dp)
    }
}
