package app.anime.ui

import aa.Color
import aa.Spacer
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.background
import androidx.compose.ui.platform.clip
import androidx.compose.ui.platform.padding
import b0.RoundedCornerShape
import c3.ArrowBack
import c3.Icons
import e0.Icon
import e0.Text
import h0.LocalRippleTheme
import i0.CompositionLocalProvider
import j2.dp
import p8.AppRippleTheme
import p8.AppTheme
import s.clickable
import ui.zindex.Modifier
import v.Box
import v.Row
import v.fillMaxWidth
import v.width

@Composable
fun ScreenTopBar() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.topBarBackground)
            .padding(4.dp)
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    (context as Activity).onBackPressed()
                }
        ) {
            Box(modifier = Modifier.padding(8.dp)) {
                Icon(Icons.Default.ArrowBack, contentDescription = "Go Back", tint = Color(0xEEFFFFFF))
            }
            // AppRippleTheme is provided only around the label, not around the Row's clickable.
            CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
                Text(text = "Go Back")
            }
            // The trailing spacer extends the clickable area 8dp past the label.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
