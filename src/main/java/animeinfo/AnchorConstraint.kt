/*
 * Constrains an element to span from the parent's start to the anchor's start, with its top and
 * bottom linked to the anchor's so it shares the anchor's row.
 */
package animeinfo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class AnchorConstraint(
    val anchorRef: ConstrainedLayoutReference,
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(anchorRef.start)
        constrainAs.top.linkTo(anchorRef.top)
        constrainAs.bottom.linkTo(anchorRef.bottom)
    }
}
