package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.navigation.NavBackStackEntry
import app.about.AboutContent

/**
 * Shows AboutContent and ignores the animation scope and the back stack entry.
 */
object PlaceholderContent {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry,
    ) {
        AboutContent()
    }
}
