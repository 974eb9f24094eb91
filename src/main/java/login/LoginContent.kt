/*
 * Lays out a centred column with the themed logo above either a progress spinner or a login
 * button, depending on the observed boolean state.
 */
package login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemeLocals
import com.evdarex.rockmal.R
import components.MaterialButton

/** The sign-in screen: a button that opens the sign-in page, or a spinner while signing in. */
@Composable
fun LoginContent(loginState: State<Boolean>, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo uses the theme's primary colour, as the spinner does, and a fixed 64 dp gap
        // separates it from the control below.
        Icon(painterResource(R.drawable.ic_logo), "logo", Modifier.size(100.dp), tint = AppThemeLocals.current.primary)
        Spacer(Modifier.height(64.dp))
        // Reading loginState.value here subscribes the composition to the state, so setting it to
        // true swaps the button for the spinner.
        if (loginState.value) {
            CircularProgressIndicator(color = AppThemeLocals.current.primary)
        } else {
            // The screen sets no state itself, so the spinner appears only if the caller changes
            // loginState.
            MaterialButton(onClick = onClick) { Text("LOGIN", color = Color.White) }
        }
    }
}
