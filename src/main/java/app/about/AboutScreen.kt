/*
 * Draws one scrollable information screen in Jetpack Compose: a fixed top bar with a back arrow, a
 * two-column grid of four cards, three full-width setting rows, and a centred footer. Everything
 * shown is built from string literals, drawable resources and the theme. Nothing is loaded or
 * saved, and the only state is the scroll position remembered by the inner column. The Context
 * read once at the top is captured by every click handler. The handlers that act pass it to
 * startWeb, use it to start platform intents, or cast it to MainActivity or Activity to navigate
 * back, send feedback or open the licenses screen.
 */
package app.about

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Web
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LibraryBooks
import androidx.compose.material.icons.outlined.Message
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.R
import app.anime.ui.TopBar
import app.settings.settingItem
import app.theme.AppTheme
import app.util.startWeb

/**
 * Takes no parameters, so what it draws depends only on the theme, literals and resources. Callers
 * just place it, but the back arrow needs the Context to be a MainActivity, and the feedback and
 * licenses rows need it to be an Activity.
 */
@Composable
fun AboutContent() {
    // Read once per composition and closed over by each click handler below. Those handlers run
    // later, on tap, and all use this same Context.
    val context = LocalContext.current

    // Fills the screen and sets the default content colour. Texts that pass no colour of their
    // own, such as the two footer lines, therefore draw in the theme's onBackground colour.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppTheme.colorScheme.background,
        contentColor = AppTheme.colorScheme.onBackground
    ) {
        // The outer column stacks the top bar above the scrolling body. Because the bar sits
        // outside the scrolled column, it stays pinned while the body moves.
        Column {
            // The back arrow forwards to the host activity's onBackPressed. This is why the
            // Context must be a MainActivity here: any other host makes the cast throw on tap.
            TopBar(
                headerText = "About App",
                navIcon = Icons.Filled.ArrowBack,
                onBack = { (context as MainActivity).onBackPressed() }
            )
            // Only this inner column scrolls. rememberScrollState keeps the offset across
            // recompositions, so content taller than the screen (the grid, three rows and the
            // footer) stays reachable by dragging.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Two columns, each given weight 1f, split the full width exactly in half. Each
                // column then stacks two cards vertically.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Left column. Its cards use start padding 8dp and end padding 4dp, mirrored
                    // by the right column's 4dp and 8dp. The screen edges therefore get 8dp, and
                    // the gap between the columns is 4 + 4 = 8dp.
                    Column(modifier = Modifier.weight(1f)) {
                        // Modifier order decides the look. The first padding lies outside the fill
                        // and acts as a margin. background then paints the rounded fill, and
                        // clickable covers that filled area. The last 8dp padding is inner spacing
                        // inside the tap target. Moving background before the first padding would
                        // paint the margin too.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                                .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                                .clickable { }
                                .padding(8.dp)
                        ) {
                            // Centres the portrait, the text block and the icon row horizontally
                            // inside the card.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // RoundedCornerShape(50) means 50 percent corners, so on the
                                // square 80dp size the image is clipped to a circle. The border
                                // uses the same shape, so the 2dp translucent ring follows that
                                // circular edge.
                                Image(
                                    painterResource(id = R.drawable.dev_img_sqr),
                                    "Dev Image",
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(50))
                                        .size(80.dp)
                                        .border(2.dp, Color.White.copy(alpha = 0.7f), RoundedCornerShape(50))
                                )
                                // 16dp vertical gap between the portrait and the text block; in a
                                // column, Spacer size acts as height.
                                Spacer(modifier = Modifier.size(16.dp))
                                // This column has no alignment of its own, so its two lines stay
                                // start-aligned with each other. The parent column centres them
                                // only as one block.
                                Column {
                                    // The colour is fixed white instead of coming from the theme,
                                    // so it does not change with the surface colour behind it.
                                    Text(
                                        text = "Sam Porter",
                                        color = Color.White,
                                        fontSize = 22.sp
                                    )
                                    Text(
                                        text = "Android Developer",
                                        color = Color.White.copy(alpha = 0.6f),
                                        fontSize = 16.sp
                                    )
                                }
                                // Same 16dp gap, here separating the text block from the link
                                // icons.
                                Spacer(modifier = Modifier.size(16.dp))
                                // The row wraps three 26dp icons and two 16dp spacers, 3 × 26 + 2
                                // × 16 = 110dp wide, and the parent column centres it in the card.
                                Row(horizontalArrangement = Arrangement.Center) {
                                    // Modifiers apply outside-in. The circular clip and clickable
                                    // wrap a 4dp padding around an 18dp glyph, so the round tap
                                    // target is 18 + 2 × 4 = 26dp across and the press ripple
                                    // stays inside that circle.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_github),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(50))
                                            .clickable {
                                                // Every startWeb call on this screen passes the same
                                                // captured Context and true; only the URL differs.
                                                startWeb(
                                                    "https://code.example/developer",
                                                    context,
                                                    true
                                                )
                                            }
                                            .padding(4.dp)
                                            .size(18.dp),
                                        tint = Color.White
                                    )
                                    // In a row, the 16dp Spacer acts as horizontal space between
                                    // neighbouring icons.
                                    Spacer(modifier = Modifier.size(16.dp))
                                    // Same 26dp circular tap target as the first icon, opening a
                                    // different URL.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_twitter),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(50))
                                            .clickable {
                                                startWeb(
                                                    "https://social.example/developer",
                                                    context,
                                                    true
                                                )
                                            }
                                            .padding(4.dp)
                                            .size(18.dp),
                                        tint = Color.White
                                    )
                                    Spacer(modifier = Modifier.size(16.dp))
                                    // Uses a vector from the material icon set rather than a
                                    // drawable resource. Size, clip and tint come from the same
                                    // arguments, so it matches the two painter-based icons beside
                                    // it.
                                    Icon(
                                        imageVector = Icons.Filled.Web,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(50))
                                            .clickable {
                                                startWeb(
                                                    "https://developer.example/",
                                                    context,
                                                    true
                                                )
                                            }
                                            .padding(4.dp)
                                            .size(18.dp),
                                        tint = Color.White
                                    )
                                }
                            }
                        }
                        // Here clip comes after border and before clickable, so the press ripple
                        // stays inside the 8dp rounded corners. With no background, the card shows
                        // the screen colour inside a 1dp outline. It sets no top padding because
                        // the card above already leaves 8dp below itself.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, end = 4.dp, bottom = 8.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                                    RoundedCornerShape(8.dp)
                                )
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { }
                                .padding(8.dp)
                        ) {
                            // The extra 8dp end padding narrows the content area on one side only,
                            // which shifts the centred row 4dp toward the start.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Vertical centring lines the 28dp icon up with the middle of the
                                // three stacked text lines.
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Icon(
                                        imageVector = Icons.Outlined.Info,
                                        contentDescription = null,
                                        modifier = Modifier.size(28.dp),
                                        tint = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
                                    )
                                    // 16dp horizontal gap between the icon and the text column.
                                    Spacer(modifier = Modifier.size(16.dp))
                                    Column {
                                        // The heading uses full onSurface colour, while the two
                                        // lines under it use 60 percent alpha. The outlined cards
                                        // use this same two-level emphasis.
                                        Text(
                                            text = "Powered By",
                                            color = MaterialTheme.colors.onSurface,
                                            fontSize = 18.sp
                                        )
                                        Text(
                                            text = "MyAnimeList,",
                                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                                            fontSize = 12.sp
                                        )
                                        Text(
                                            text = "Jikan API",
                                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                                            fontSize = 12.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Right column, mirroring the left with start padding 4dp and end padding 8dp,
                    // so both columns keep the same total width for content.
                    Column(modifier = Modifier.weight(1f)) {
                        // Same padding, background, clickable, padding order as the top-left card.
                        // It adds a 1dp border in the surface colour at full alpha, which is the
                        // same colour as the fill beneath it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colors.surface.copy(alpha = 1.0f),
                                    RoundedCornerShape(8.dp)
                                )
                                .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                                .clickable { }
                                .padding(8.dp)
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Only the height is fixed at 80dp, so the width follows the
                                // drawable's own aspect ratio.
                                Image(
                                    painterResource(id = R.drawable.ic_logo),
                                    "App Image",
                                    modifier = Modifier.height(80.dp)
                                )
                                Spacer(modifier = Modifier.size(16.dp))
                                // Unlike the top-left card, this column centres its texts, and it
                                // also contains the icon row and its spacer.
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(
                                        text = "App Version",
                                        color = Color.White,
                                        fontSize = 22.sp
                                    )
                                    // The version shown is a string literal, not read from the
                                    // package or build configuration, so it changes only when this
                                    // line is edited.
                                    Text(
                                        text = "1.1.2",
                                        color = Color.White.copy(alpha = 0.6f),
                                        fontSize = 16.sp
                                    )
                                    Spacer(modifier = Modifier.size(16.dp))
                                    // Same three-icon layout as the top-left card, 110dp wide and
                                    // centred by the enclosing column.
                                    Row(horizontalArrangement = Arrangement.Center) {
                                        // Same clip, clickable, 4dp padding and 18dp size chain,
                                        // giving each icon a 26dp round tap target.
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_google_play_brands),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(50))
                                                .clickable {
                                                    startWeb(
                                                        "https://store.example/app",
                                                        context,
                                                        true
                                                    )
                                                }
                                                .padding(4.dp)
                                                .size(18.dp),
                                            tint = Color.White
                                        )
                                        Spacer(modifier = Modifier.size(16.dp))
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_twitter),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(50))
                                                .clickable {
                                                    startWeb(
                                                        "https://social.example/app",
                                                        context,
                                                        true
                                                    )
                                                }
                                                .padding(4.dp)
                                                .size(18.dp),
                                            tint = Color.White
                                        )
                                        Spacer(modifier = Modifier.size(16.dp))
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_discord_brands),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(50))
                                                .clickable {
                                                    startWeb(
                                                        "https://chat.example/invite",
                                                        context,
                                                        true
                                                    )
                                                }
                                                .padding(4.dp)
                                                .size(18.dp),
                                            tint = Color.White
                                        )
                                    }
                                }
                            }
                        }
                        // A tap anywhere in this card, including its inner padding, builds and
                        // launches a share intent. Top padding is 0dp because the card above
                        // already leaves an 8dp gap.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 4.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                                    RoundedCornerShape(8.dp)
                                )
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // Builds an implicit intent that names only an action, a text
                                    // extra and a MIME type. No target app is named, so the system
                                    // matches it against every app that accepts plain-text sends.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_SEND
                                    intent.putExtra(
                                        Intent.EXTRA_TEXT,
                                        "https://store.example/app"
                                    )
                                    // Setting the type to text/plain is what lets receivers
                                    // declaring that MIME type appear in the match.
                                    intent.type = "text/plain"
                                    // Wrapping the intent in a chooser makes the system show the
                                    // app picker on every share instead of reusing a remembered
                                    // default. The null title leaves the picker with its default
                                    // title.
                                    val chooser = Intent.createChooser(intent, null)
                                    // ContextCompat.startActivity forwards to the Context's own
                                    // startActivity, with no options Bundle.
                                    ContextCompat.startActivity(context, chooser, null)
                                }
                                .padding(8.dp)
                        ) {
                            // Same centred layout as the Powered By card, with 8dp on both sides
                            // so the content stays centred.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 1.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The 28dp icon at 80 percent alpha matches the icon in the
                                    // card on the left.
                                    Icon(
                                        imageVector = Icons.Outlined.Share,
                                        contentDescription = null,
                                        modifier = Modifier.size(28.dp),
                                        tint = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
                                    )
                                    Spacer(modifier = Modifier.size(16.dp))
                                    Column {
                                        Text(
                                            text = "Share App",
                                            color = MaterialTheme.colors.onSurface,
                                            fontSize = 18.sp
                                        )
                                        // Caps the tagline at two lines and ends it with an
                                        // ellipsis when the half-width card is too narrow to fit
                                        // it.
                                        Text(
                                            text = "Spread the good news with everyone!",
                                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                                            fontSize = 12.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Full-width rows begin here, below the grid. Each settingItem call passes an
                // icon, a title, a second string in two of the three calls, and a trailing lambda
                // holding its action. This lambda opens the store link through startWeb.
                settingItem(Icons.Outlined.VerifiedUser, "Loved the app?", "Give us a review on the PlayStore") {
                    startWeb(
                        "https://store.example/app",
                        context,
                        true
                    )
                }
                // This call passes only an icon and a title; its lambda starts an email for
                // feedback.
                settingItem(
                    Icons.Outlined.Message,
                    "Send Feedback"
                ) {
                    // ACTION_SENDTO with a bare mailto: URI matches only apps that handle the
                    // mailto scheme. ACTION_SEND, used by the share card, matches any plain-text
                    // receiver instead.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    // EXTRA_EMAIL expects a String array, which is why arrayOf wraps even a single
                    // recipient; the subject goes in as a plain string.
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "RockMAL feedback")
                    // If no installed app resolves the intent, startActivity throws
                    // ActivityNotFoundException. Catching Exception covers that and also a failed
                    // Activity cast, since the cast sits inside the try.
                    try {
                        (context as Activity).startActivity(intent)
                    } catch (e: Exception) {
                        // In either failure case, the user gets a long toast showing the address
                        // to write to by hand.
                        Toast.makeText(
                            context,
                            "Send an email at support@mail.example",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // Opens the oss-licenses library's menu activity by its explicit class, so no
                // intent matching is involved. Unlike the feedback row, this cast and launch sit
                // outside any try.
                settingItem(
                    Icons.Outlined.LibraryBooks,
                    "Open Source Licenses",
                    "List of open source licences"
                ) {
                    (context as Activity).startActivity(Intent(context, OssLicensesMenuActivity::class.java))
                }
                // 16dp vertical gap between the last setting row and the footer.
                Spacer(modifier = Modifier.size(16.dp))

                // The two padding calls stack: 8dp horizontal plus 16dp on every side gives 24dp
                // at the sides and 16dp at the top and bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .padding(16.dp)
                ) {
                    // fillMaxWidth together with TextAlign.Center centres each footer line across
                    // the full width. Neither footer line passes a colour, so both take the
                    // Surface's content colour.
                    Text(
                        text = "Made with ❤",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                    // 8dp gap between the two footer lines.
                    Spacer(modifier = Modifier.size(8.dp))
                    // The second footer line is a fixed literal drawn in bold italic and centred
                    // like the first.
                    Text(
                        text = "El Psy Kongroo ( ͡~ ͜ʖ ͡°)",
                        modifier = Modifier.fillMaxWidth(),
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

}
