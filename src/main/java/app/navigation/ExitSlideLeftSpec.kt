package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope as AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition that moves the leaving screen 1000 px to the left over 400 ms, at any screen
 * width.
 */
object ExitSlideLeftSpec : (@JvmSuppressWildcards AnimatedContentScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition {
    override fun invoke(p1: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
       return slideOutHorizontally(animationSpec = tween(400), targetOffsetX = LeftOffsetProvider)
    }

}
