/*
 * Constraint block for constrainAs that places a widget 32dp below startAnchor's bottom and
 * horizontally between endAnchor's end (16dp margin) and the parent's end. At wrapContent width it
 * is centered in that span.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class ConstrainPairLambda(
    private val startAnchor: ConstrainedLayoutReference,
    private val endAnchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            end.linkTo(parent.end)
            top.linkTo(startAnchor.bottom, margin = 32.dp)
            start.linkTo(endAnchor.end, margin = 16.dp)
            width = Dimension.wrapContent
        }
    }
}
