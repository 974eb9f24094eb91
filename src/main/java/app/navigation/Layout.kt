/*
 * Destination content for "empty_screen": draws an empty Box with the default modifier and
 * top-start alignment, so the destination shows nothing, and the back stack entry p1 goes unused.
 */
package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

object Layout {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(p1: NavBackStackEntry) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {}
    }
}
