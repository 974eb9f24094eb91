/*
 * Constraint block that pins a composable to its parent's top-start corner, 4 dp in from the start
 * and top edges.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ConstrainStartMargin : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start, 4.dp)
        top.linkTo(parent.top, 4.dp)
    }
}
