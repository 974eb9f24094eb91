/*
 * Constraint block that places the constrained element just above the referenced one, 4 dp above
 * its top and 4 dp in from its end.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomConstraintsBlock(
    val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(ref.top, 4.dp)
        scope.end.linkTo(ref.end, 4.dp)
    }
}
