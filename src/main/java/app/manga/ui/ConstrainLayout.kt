/*
 * Builds a constraint block pinning an item to the parent's top, 16dp after anchorStart's end and
 * 16dp above anchorEnd's top, with its height stretched between them.
 */
package app.manga.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal val ConstrainLayout = { anchorStart: ConstrainedLayoutReference, anchorEnd: ConstrainedLayoutReference ->
    val constrain: ConstrainScope.() -> Unit = {
        top.linkTo(parent.top, 0.dp)
        start.linkTo(anchorStart.end, 16.dp)
        bottom.linkTo(anchorEnd.top, 16.dp)
        height = Dimension.fillToConstraints
    }
    constrain
}
