/*
 * Pins an element to its parent's top-end corner by linking only its top and end edges.
 */
package animeinfo

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object CenterConstraint : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(id: ConstrainScope) {
        id.top.linkTo(id.parent.top)
        id.end.linkTo(id.parent.end)
    }
}
