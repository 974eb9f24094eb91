/*
 * Root composable that creates a navigation controller, reads the background and onBackground
 * colors from the app theme, and hosts the navigation graph inside a Scaffold painted with them.
 */
package app.navigation

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.compose.rememberNavController

object Content {
    @Composable
    operator fun invoke() {
            // rememberNavController keeps one controller across recompositions; a fresh one each
            // time would reset the back stack.
            val navController = rememberNavController()
            val color = app.theme.AppThemeLocals.current.background
            val contentColor = app.theme.AppThemeLocals.current.onBackground
            Scaffold(
                backgroundColor = color,
                contentColor = contentColor,
                content = { EmptyScreenRoute(navController)(it) },
            )
    }
}
