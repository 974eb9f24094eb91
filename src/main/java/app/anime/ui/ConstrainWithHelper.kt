/*
 * Constraint block that places a composable after a given sibling reference and runs it to the
 * parent's end, with 8 dp gaps and 8 dp from the top.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

class ConstrainWithHelper(@JvmField val reference: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(reference.end, 8.dp)
        end.linkTo(parent.end, 8.dp)
        top.linkTo(parent.top, 8.dp)
        // Because start and end are both linked, fillToConstraints makes the width exactly the
        // space between the sibling's end and the parent's end, minus both 8 dp margins.
        width = Dimension.fillToConstraints
    }
}
