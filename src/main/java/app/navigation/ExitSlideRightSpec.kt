/*
 * Supplies the exit transition that slides the outgoing destination to the right over 400 ms,
 * ending 1000 px past its start via SlideOutOffsetProvider; the scope argument p1 is not read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object ExitSlideRightSpec : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition {

    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return slideOutHorizontally(animationSpec = tween(400), targetOffsetX = SlideOutOffsetProvider)
    }
}
