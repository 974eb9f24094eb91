package app.anime.ui

import androidx.compose.runtime.Composable
import app.theme.AppThemeLocals

object VariantSelector {
    @Composable
    fun showVariant(index: Int, title: String = "default", content: @Composable () -> Unit) {
        // An index outside 0 to 2 renders nothing, and content is never composed. Index 0 leaves
        // darkTheme at the Screen default (follow the system).
        when (index) {
            0 -> AppThemeLocals.Screen(title = title) { content() }
            1 -> AppThemeLocals.Screen(darkTheme = false, title = title) { content() }
            2 -> AppThemeLocals.Screen(darkTheme = true, title = title) { content() }
            else -> {}
        }
    }
}
