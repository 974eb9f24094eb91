/*
 * Constraint block for constrainAs. It places an element 16 dp after topRef's end and pins it to
 * the parent's top and end.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomTextConstraints(
    private val topRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(topRef.end, 16.dp)
            end.linkTo(parent.end)
            top.linkTo(parent.top)

            // The width spans exactly from topRef's end plus 16 dp to the parent's end.
            width = Dimension.fillToConstraints
        }
    }
}
