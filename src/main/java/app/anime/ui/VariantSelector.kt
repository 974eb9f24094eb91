package app.anime.ui

import androidx.compose.runtime.Composable
import app.anime.theme.AppThemeLocals

object VariantSelector {
    @Composable
    fun showVariant(index: Int, title: String = "default", content: @Composable () -> Unit) {
        // An index outside 0 to 2 renders nothing, and content is never composed. Index 0 leaves
        // navController at the Screen default.
        when (index) {
            0 -> AppThemeLocals.Screen(title = title) { content() }
            1 -> AppThemeLocals.Screen(navController = false, title = title) { content() }
            2 -> AppThemeLocals.Screen(navController = true, title = title) { content() }
            else -> {}
        }
    }
}
