package app.navigation

import androidx.compose.runtime.Composable

/**
 * The main screen as MainActivity shows it.
 */
object EmptyScreenContent {
    @Composable
    operator fun invoke() {
            HomeScreen()
    }
}
