/*
 * Holds one shared composable lambda that draws the bold word BACK in white at 0xEE alpha, so
 * every caller reuses one instance.
 */
package app.anime.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object BackButtonSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = "BACK",
            color = Color(0xEEFFFFFF),
            fontWeight = FontWeight.Bold,
        )
    }
}
