/*
 * Draws the token-refresh screen: a tinted background, the logo, and one of four bodies chosen
 * from an integer status held in a Compose State. Reading state.value inside the composable makes
 * every change of the status recompose the screen, so the caller only has to update the State.
 * Status 0 shows a progress row. Status 1 starts the main activity and finishes the current one.
 * Each failure code shows a retry button wired to onRetry, plus a toast. Side effects sit in
 * LaunchedEffect blocks so they run when a branch is entered, not on every recomposition.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.R
import components.MaterialButton
import app.theme.AppThemeLocals
import theme.formBackgroundImage

// state: 0 refreshing, 1 refreshed, -1 failed, -2 no network
@Composable
fun RefreshScreen(state: State<Int>, onRetry: () -> Unit) {
    val formBackground = formBackgroundImage()
    val colors = AppThemeLocals.LocalColors.current
    val context = LocalContext.current
    // Both gradient stops are partly transparent (0.7 and 0.9 alpha), which lets the background
    // image drawn beneath them show through.
    val gradientColors = listOf(
        colors.primary.copy(alpha = 0.7f),
        colors.secondary.copy(alpha = 0.9f)
    )
    // Modifier order sets the drawing order: drawBehind paints the image first, then the inner
    // background paints the gradient over it. The Box has no size of its own and takes its size
    // from the Column, which fills the available space.
    Box(
        modifier = Modifier
            .drawBehind { drawImage(formBackground, style = Fill) }
            .background(Brush.linearGradient(gradientColors))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_logo),
                contentDescription = "logo",
                modifier = Modifier
                    .fillMaxWidth()
                    .size(100.dp)
                    .padding(16.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.height(64.dp))
            // Any other value, such as -23, matches no branch, so only the logo and the spacer
            // show.
            when (state.value) {
                0 -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(color = colors.primary)
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Refreshing Token....",
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                1 -> {
                    Text(
                        text = "Refreshed Token, Logging in ...",
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Opening MainActivity and finishing this one keeps the refresh screen out of
                    // the back stack. Both calls run once when this branch enters the composition.
                    LaunchedEffect(Unit) {
                        // The cast requires the composition's context to be an Activity. Any other
                        // Context throws ClassCastException here, after MainActivity has already
                        // been started.
                        context.startActivity(Intent(context, MainActivity::class.java))
                        (context as Activity).finish()
                    }
                }
                -1 -> {
                    MaterialButton(
                        onClick = { onRetry() },
                        content = RetryComposables.retryUnknownErrorLambda
                    )
                    // The toast is raised once each time this branch enters the composition.
                    LaunchedEffect(Unit) {
                        android.widget.Toast.makeText(
                            context,
                            "Unknown Network Error",
                            android.widget.Toast.LENGTH_LONG
                        ).show()
                    }
                }
                -2 -> {
                    MaterialButton(
                        onClick = { onRetry() },
                        content = RetryComposables.retryNoInternetLambda
                    )
                    // The effect restarts when the branch is re-entered. Moving to 0 on a retry
                    // and then failing again therefore shows this toast a second time.
                    LaunchedEffect(Unit) {
                        android.widget.Toast.makeText(
                            context,
                            "No internet connection",
                            android.widget.Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
