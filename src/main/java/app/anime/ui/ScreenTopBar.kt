/*
 * Draws a full-width top bar with a back arrow and a Go Back label; tapping the row calls the
 * hosting Activity's onBackPressed. The file-level annotation silences deprecation errors for the
 * whole file.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.anime.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.Icons
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import app.theme.AppRippleTheme
import app.theme.AppTheme
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width

@Composable
fun ScreenTopBar() {
    // The tap handler requires this context to be an Activity, because it casts the context before
    // calling onBackPressed.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.topBarBackground)
            .padding(4.dp)
    ) {
        // clip comes before clickable, so the touch feedback is bounded by the 8 dp rounded
        // corners rather than a plain rectangle.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    (context as Activity).onBackPressed()
                }
        ) {
            // The 8 dp padding around the icon enlarges the tappable row on every side of the
            // arrow.
            Box(modifier = Modifier.padding(8.dp)) {
                Icon(Icons.Default.ArrowBack, contentDescription = "Go Back", tint = Color(0xEEFFFFFF))
            }
            // The provider wraps only the Text. AppRippleTheme is therefore seen by that Text's
            // subtree, not by the Row's clickable modifier above it.
            CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
                Text(text = "Go Back")
            }
            // The trailing spacer sits inside the clickable Row, so the tap area and its feedback
            // extend 8 dp past the label.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
