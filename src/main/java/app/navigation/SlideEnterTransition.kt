/*
 * Builds the ranking route's enter animation: the screen slides in over 400 ms, starting at
 * EnterSlideOffset's fixed 1000 px, which places it to the right of its resting place.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal class SlideEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    /**
     * The offset ignores the width: on a 1080 px wide screen the page starts 1000 px right, so 80
     * px show in the first frame.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = EnterSlideOffset.instance,
        )

    companion object {
        val instance = SlideEnterTransition()
    }
}
