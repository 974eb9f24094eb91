package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class ConstrainStartAndTop(val leftAnchor: ConstrainedLayoutReference, val topAnchor: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * Places the start 16dp after leftAnchor's end and the top 8dp below topAnchor's bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(leftAnchor.end, 16.dp)
        scope.top.linkTo(topAnchor.bottom, 8.dp)
    }
}
