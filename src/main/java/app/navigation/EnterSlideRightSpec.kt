/*
 * Supplies the enter transition for navigation destinations: the screen slides in horizontally
 * over 400 ms, starting at the fixed offset from SlideInOffsetProvider, 1000 px to the right,
 * whatever its width.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object EnterSlideRightSpec : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return slideInHorizontally(animationSpec = tween(400), initialOffsetX = SlideInOffsetProvider)
    }

}
