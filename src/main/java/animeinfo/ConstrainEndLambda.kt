/*
 * Constraint block for constrainAs that places a widget to the right of ref, from 8dp after ref's
 * end to 16dp before the parent's end, with its top and bottom tied to ref's.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class ConstrainEndLambda(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            end.linkTo(parent.end, 16.dp)
            top.linkTo(ref.top)
            start.linkTo(ref.end, margin = 8.dp)
            bottom.linkTo(ref.bottom)
            // fillToConstraints makes the width equal that whole gap whatever the content size.
            // The height is left at its default, so the widget sits vertically centered on ref.
            width = Dimension.fillToConstraints
        }
    }
}
