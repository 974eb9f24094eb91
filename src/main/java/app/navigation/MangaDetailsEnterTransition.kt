/*
 * Exit transition chosen by the destination being left.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object MangaDetailsEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override operator fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? = when {
        // When the starting route is exactly "manga_details", returns null so this function gives
        // no transition; any other origin slides out over 400 ms by 1000 pixels to the right.
        p1.initialState.destination.route == "manga_details" -> null
        else -> slideOutHorizontally(tween(400), MangaDurationLambda)
    }
}
