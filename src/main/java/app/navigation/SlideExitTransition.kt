/*
 * Builds the ranking route's exit animation: over 400 ms the screen slides out horizontally toward
 * ExitSlideOffset's fixed 1000 px target, which lies to the right.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal class SlideExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    /**
     * The target ignores the width, so on screens wider than 1000 px part of the page is still on
     * screen when the slide ends.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(durationMillis = 400),
            targetOffsetX = ExitSlideOffset.instance,
        )

    companion object {
        val instance = SlideExitTransition()
    }
}
