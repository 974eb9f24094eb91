/*
 * Wraps Material's OutlinedButton in the app's pill shape and colours, so callers pass only the
 * click handler and the row content.
 */
package app.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppThemeLocals

/** The app's rounded outlined button, in the theme's text colour on a clear background. */
@Composable
fun AppOutlinedButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // RoundedCornerShape(50) rounds each corner by half the height, so the ends are semicircles;
    // the content colour is read from the theme local at composition.
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = AppThemeLocals.current.onBackground,
        ),
        content = content,
    )
}
