/*
 * Aligns a child's start 4dp inside startRef's start, rather than after its end, and puts its top
 * 8dp below topRef's bottom.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainPairStart(private val startRef: ConstrainedLayoutReference, private val topRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(startRef.start, 4.dp)
        constrainAs.top.linkTo(topRef.bottom, 8.dp)
    }
}
