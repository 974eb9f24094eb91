/*
 * Pins an element to its parent's top-start corner, linking start and top edges with no margin.
 */
package animeinfo

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ZeroMarginConstraint : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(id: ConstrainScope) {
        id.start.linkTo(id.parent.start)
        id.top.linkTo(id.parent.top)
    }
}
