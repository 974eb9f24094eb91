/*
 * Holds composable lambdas as values so the navigation graph can pass them as destination content;
 * layoutComposable forwards the back stack entry to Layout, and contentComposable draws Content.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object AppComposables {
    val layoutComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Layout(it) }
    val contentComposable: @Composable () -> Unit = { Content() }
}
