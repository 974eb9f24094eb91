package app.navigation

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.compose.rememberNavController

/**
 * Root content: a Scaffold in theme colours that holds the navigation host.
 */
object Content : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(p1: Composer, p2: Int) {
        // The body is skipped only when the changed bits masked with 0xb equal 2 (for example p2 =
        // 2) and the composer allows skipping.
        if (p2 and 0xb != 0x2 || !p1.skipping) {
            // Remembered, so the same controller and back stack survive recomposition.
            val navController = rememberNavController()
            val color = p1.consume(app.theme.AppThemeLocals.colors).background
            val contentColor = p1.consume(app.theme.AppThemeLocals.colors).onBackground
            Scaffold(
                backgroundColor = color,
                contentColor = contentColor,
                content = composableLambda(p1, 202780934, true, EmptyScreenRoute(navController)),
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
