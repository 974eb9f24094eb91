/*
 * Constraint block that pins a composable to its parent's bottom-start corner, 4 dp in from the
 * bottom and start edges.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ConstrainBottomStart : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        bottom.linkTo(parent.bottom, 4.dp)
        start.linkTo(parent.start, 4.dp)
    }
}
