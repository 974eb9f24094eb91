/*
 * Pins an element to the parent's start and to both its top and bottom, so the element sits
 * between the parent's top and bottom edges.
 */
package app.anime.ui

import androidx.constraintlayout.compose.ConstrainScope

object TopConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
