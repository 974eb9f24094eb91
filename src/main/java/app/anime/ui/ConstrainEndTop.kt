/*
 * Constraint block that pins a composable to its parent's top-end corner, 4 dp in from the top and
 * end edges.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ConstrainEndTop : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, 4.dp)
        end.linkTo(parent.end, 4.dp)
    }
}
