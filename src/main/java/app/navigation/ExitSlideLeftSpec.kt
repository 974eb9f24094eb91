/*
 * Supplies the exit transition that slides the outgoing destination horizontally over 400 ms to
 * LeftOffsetProvider's fixed target, 1000 px left of its start, whatever the content's full width.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object ExitSlideLeftSpec : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
       return slideOutHorizontally(animationSpec = tween(400), targetOffsetX = LeftOffsetProvider)
    }

}
