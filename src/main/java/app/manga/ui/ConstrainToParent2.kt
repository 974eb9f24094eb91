package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ConstrainToParent2 : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * Pins start and end to the parent's edges with no margin, and the top with 48dp.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top, 48.dp)
    }
}
