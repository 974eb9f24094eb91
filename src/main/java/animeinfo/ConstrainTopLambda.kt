/*
 * Constraint block for constrainAs that sets a widget 8dp below ref, between ref's start and end
 * with 4dp margins. At wrapContent width it is centered under ref rather than stretched to ref's
 * width.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class ConstrainTopLambda(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(ref.start, margin = 4.dp)
            top.linkTo(ref.bottom, margin = 8.dp)
            end.linkTo(ref.end, margin = 4.dp)
            width = Dimension.wrapContent
        }
    }
}
