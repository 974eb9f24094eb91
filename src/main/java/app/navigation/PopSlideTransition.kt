/*
 * Builds the schedule route's enter animation: the screen slides in horizontally over 400 ms,
 * starting at PopSlideOffset's fixed minus 1000 px. That negative start puts it left of its
 * resting place, so it moves right.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal class PopSlideTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = PopSlideOffset.instance,
        )

    companion object {
        val instance = PopSlideTransition()
    }
}
