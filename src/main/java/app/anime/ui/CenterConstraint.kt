/*
 * Constraint block that links a reference's bottom to the parent's bottom and its end to the
 * parent's end. It holds no state, so callers share the single INSTANCE field.
 */
package app.anime.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }

    companion object {
        @JvmField
        val INSTANCE = CenterConstraint()
    }
}
