/*
 * Constraint block for constrainAs that sets a widget 16dp below the parent top, between ref's end
 * and otherRef's start with 8dp margins. Its links match ConstrainChainLambda line for line.
 */
package animeinfo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class ConstrainChainAltLambda(
    private val ref: ConstrainedLayoutReference,
    private val otherRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(parent.top, margin = 16.dp)
            // Linking both sides at the default bias centers the widget in the gap at its own
            // width.
            linkTo(start = ref.end, end = otherRef.start, startMargin = 8.dp, endMargin = 8.dp)
            width = Dimension.wrapContent
        }
    }
}
