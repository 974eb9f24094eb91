/*
 * Places an element 8dp in from the parent's start, with its bottom flush against the anchor's top
 * so it sits directly above the anchor.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class ConstrainTitleBlock(
    val anchorRef: ConstrainedLayoutReference,
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 8.dp)
        constrainAs.bottom.linkTo(anchorRef.top, 0.dp)
    }
}
