/*
 * Pins a child inside one anchor: its end sits 16dp in from the anchor's end and its bottom 19dp
 * up from the anchor's bottom.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainSingleAnchor(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(anchor.end, 16.dp)
        constrainAs.bottom.linkTo(anchor.bottom, 19.dp)
    }
}
