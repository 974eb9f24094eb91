/*
 * Wraps Material's Button in a pill shape with the theme's button background, passing the click
 * handler and row content through unchanged.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.AppThemeLocals

/** The app's filled, rounded button in the theme's button colour. */
@Composable
fun MaterialButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // RoundedCornerShape(50) rounds each corner by half the button's shorter side, so both ends
    // become half circles.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = AppThemeLocals.current.buttonBackground),
        content = content,
    )
}
