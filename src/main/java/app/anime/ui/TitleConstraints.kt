/*
 * Constrains a title 8 dp after startAnchor and 8 dp below endAnchor's bottom, 8 dp above the
 * parent's bottom, and 26 dp in from the parent's end.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(
    private val startAnchor: ConstrainedLayoutReference,
    private val endAnchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            val spacing = 8.dp

            start.linkTo(startAnchor.end, spacing)
            top.linkTo(endAnchor.bottom, spacing)
            bottom.linkTo(parent.bottom, spacing)
            end.linkTo(parent.end, 26.dp)

            // With both start and end linked, the width spans from startAnchor's end plus 8 dp to
            // the parent's end minus 26 dp. Because top and bottom are both linked, the element
            // sits between those two edges.
            width = Dimension.fillToConstraints
        }
    }
}
