/*
 * Positions an element from two references: its start sits 4dp past startRef's start and its top
 * 8dp below endRef's bottom, so it hangs below endRef while lining up with startRef.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class PairConstraint(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(startRef.start, 4.dp)
        constrainAs.top.linkTo(endRef.bottom, 8.dp)
    }
}
