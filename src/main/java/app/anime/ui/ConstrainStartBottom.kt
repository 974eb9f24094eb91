/*
 * Constraint block that anchors a composable to the parent's start and stretches it vertically:
 * linking top and bottom with fillToConstraints gives full parent height, while width wraps
 * content.
 */
package app.anime.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

object ConstrainStartBottom : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
        width = Dimension.wrapContent
    }
}
