/*
 * Draws the history screen's top bar as an elevated card below the status bar, holding a back
 * icon, the title above a fixed "History" caption, and an icon that hands the title to
 * OpenHistoryInBrowser. The Context is used both for that browser call and, cast to
 * ComponentActivity, for back navigation, so it must be an activity context or the back click
 * throws ClassCastException.
 */
package app.ui.history

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

class HistoryScaffold(private val context: Context, private val title: String) {
    @Composable
    operator fun invoke() {
        // Top bar card: back button, title and a link to the MAL page
        val mPadding = 8.dp
        // The same 8dp value serves as card elevation and as every padding step here, so changing
        // mPadding changes both the shadow depth and the spacing.
        Card(modifier = Modifier.statusBarsPadding(), elevation = mPadding, content = {
            Row(
                modifier = Modifier
                    .background(LocalAppColors.current.topBar)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding before clip and clickable leaves an outer margin, while the padding
                // after clickable enlarges the rounded touch target and ripple around the icon;
                // the click goes through the activity's OnBackPressedDispatcher, so registered
                // back callbacks get the event first.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(mPadding)
                        .clip(RoundedCornerShape(50))
                        .clickable {
                            (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                        }
                        .padding(mPadding),
                    tint = Color.White
                )
                // The title gets higher alpha and a larger size than the caption so it reads as
                // the primary line.
                Column(modifier = Modifier.padding(mPadding)) {
                    Text(text = title, color = Color.White.copy(alpha = 0.9f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text(text = "History", color = Color.White.copy(alpha = 0.7f), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                // The weighted spacer takes all leftover row width, pushing the browser icon to
                // the far end whatever the title length.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Filled.ExitToApp,
                    contentDescription = "Open On MAL",
                    modifier = Modifier
                        .padding(mPadding)
                        .clip(RoundedCornerShape(50))
                        .clickable {
                            // The call yields a function value that the trailing () invokes at
                            // once, on each click.
                            OpenHistoryInBrowser(context, title)()
                        }
                        .padding(mPadding),
                    tint = Color.White
                )
            }
        })
    }
}
