/*
 * Constraint block for constrainAs that pins a widget's top-left corner 16dp inside ref's top and
 * start edges. It has no end or bottom link and sets no width, so the widget keeps its measured
 * size at that corner.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class ConstrainStartLambda(
    private val ref: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(ref.top, margin = 16.dp)
            start.linkTo(ref.start, margin = 16.dp)
        }
    }
}
