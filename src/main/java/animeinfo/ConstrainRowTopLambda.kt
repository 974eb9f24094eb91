/*
 * Constraint block for constrainAs that keeps a widget at its content size, centered horizontally
 * in the parent.
 */
package animeinfo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class ConstrainRowTopLambda(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Tying the bottom to ref's bottom while the top is tied to the parent top centers the
            // widget vertically between those two edges.
            bottom.linkTo(ref.bottom)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
