/*
 * Keeps one stored composable lambda, run in a Column scope, that draws HomeBottomBar.
 */
package app.anime.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object MainBottomNavHolder {
    val bottomNavBar: @Composable ColumnScope.() -> Unit = {
        HomeBottomBar()
    }
}
