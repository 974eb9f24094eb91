/*
 * Constraint block for constrainAs that places a widget just below otherRef, between ref's end and
 * the parent's end with 8dp margins on each side. At wrapContent width it is centered in that span
 * rather than stretched across it.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class ConstrainBottomLambda(
    private val ref: ConstrainedLayoutReference,
    private val otherRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(ref.end, margin = 8.dp)
            top.linkTo(otherRef.bottom)
            end.linkTo(parent.end, margin = 8.dp)
            width = Dimension.wrapContent
        }
    }
}
