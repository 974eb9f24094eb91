package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.about.AboutContent

/**
 * Shows AboutContent and ignores the animation scope, the back stack entry and the changed flags.
 */
object PlaceholderContent : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        AboutContent(p3, 0)
    }
}
