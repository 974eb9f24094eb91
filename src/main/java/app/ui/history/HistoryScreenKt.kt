/*
 * Draws a user's history screen in Jetpack Compose. HistoryScreen observes three LiveData streams
 * from HistoryViewModel: the history, a status code and a loading flag. It starts a fetch on first
 * composition when no history is loaded yet, and wraps the body in a pull-to-refresh container
 * whose pull runs the same fetch. HistoryItem draws one row for an anime entry and
 * HistoryItemCompact one for a manga entry, while HistoryDetail draws a header bar.
 * HistoryProviders composes the scaffold under the app's ripple theme.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.evdarex.rockmal.ui.history.HistoryViewModel
import app.anime.ui.PullRefresh as SwipeRefreshContainer
import model.AnimeHistoryItem
import model.HistoryHeader
import model.MangaHistoryItem
import app.theme.AppRippleTheme
import app.theme.LocalAppColors

/**
 * Draws one 60dp row for an anime entry, and the whole row calls onClick when tapped. From the
 * start it has a 16dp gap, then a 6dp primary-colored bar with a round "A" badge laid over it.
 * After an 8dp gap comes the title, with the subtitle and date on a line below.
 */
@Composable
fun HistoryItem(historyItem: AnimeHistoryItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        // Colored bar with the round badge drawn over it
        Box(contentAlignment = Alignment.CenterStart) {
            // The width is set before fillMaxSize, so the bar stays 6dp wide while its height
            // stretches to the row's full 60dp.
            Spacer(
                modifier = Modifier
                    .width(6.dp)
                    .fillMaxSize()
                    .background(MaterialTheme.colors.primary)
            )
            // The badge comes after the bar in the Box, so it is drawn on top of it. CenterStart
            // centers it vertically on the bar and lines up its left edge with the bar's.
            Text(
                text = "A",
                modifier = Modifier
                    .size(22.dp)
                    .background(MaterialTheme.colors.primary, CircleShape),
                color = Color.LightGray.copy(alpha = 0.6f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)) {
            // The title is cut to one line with an ellipsis so the row keeps its fixed 60dp
            // height.
            Text(
                text = historyItem.title,
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row {
                Text(
                    text = historyItem.subtitle,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 12.sp
                )
                // This weighted spacer takes all the leftover width, which pushes the date to the
                // right end of the line.
                Spacer(Modifier.weight(1f))
                Text(
                    text = historyItem.date,
                    color = Color.DarkGray,
                    fontSize = 12.sp
                )
            }
        }
    }
}



/**
 * Makes AppRippleTheme the ripple for everything composed inside. HistoryScaffold(localContext,
 * username) returns a composable function, and the trailing () calls it right away within that
 * scope.
 */
@Composable
fun HistoryProviders(username: String) {
    val localContext = LocalContext.current
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
        HistoryScaffold(localContext, username)()
    }
}


/**
 * Draws an elevated header with the title on the left and the subtitle in parentheses on the
 * right. For example, a subtitle of "12" shows as "(12)".
 */
@Composable
fun HistoryDetail(historyItem: HistoryHeader) {
    Surface(
        color = LocalAppColors.current.surface,
        contentColor = Color.LightGray,
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = historyItem.title,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "(${historyItem.subtitle})",
                color = Color.LightGray.copy(alpha = 0.7f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}



@Composable
fun HistoryScreen(username: String, historyViewModel: HistoryViewModel, navController: NavController) {
    // This has no initial value, so it stays null until the LiveData emits, and that null is what
    // the launched effect checks.
    val history by historyViewModel.history.observeAsState()
    // Holds -23 until the view model emits a status, and that value is passed as-is to
    // HistoryScreenBody.
    val status by historyViewModel.status.observeAsState(initial = -23)
    val isLoading by historyViewModel.isLoading.observeAsState(initial = false)

    // The key is a constant, so this runs once when the screen enters composition, not on each
    // recomposition. It skips the fetch when history is already non-null.
    LaunchedEffect(key1 = true) {
        if (history == null) {
            historyViewModel.fetchUserHistory(username, true)
        }
    }


    Surface(
        modifier = Modifier.fillMaxSize(),
        color = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) {
        Column {
            // This sits above the refresh container in the Column, so its ripple provider only
            // covers its own content, not the list body.
            HistoryProviders(username)
            SwipeRefreshContainer(
                state = rememberSwipeRefreshState(isLoading),
                onRefresh = { historyViewModel.fetchUserHistory(username, true) }
            ) {
                HistoryScreenBody(username, historyViewModel, navController, status, history)
            }
        }
    }
}


/**
 * Uses the same layout as HistoryItem but for a manga entry. It shows an "M" badge, draws the bar
 * in the secondary color at 0.8 alpha with the badge at full alpha, and gives the badge letter 0.5
 * alpha.
 */
@Composable
fun HistoryItemCompact(historyItem: MangaHistoryItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        // Colored bar with the round badge drawn over it
        Box(contentAlignment = Alignment.CenterStart) {
            Spacer(
                modifier = Modifier
                    .width(6.dp)
                    .fillMaxSize()
                    .background(MaterialTheme.colors.secondary.copy(alpha = 0.8f))
            )
            Text(
                text = "M",
                modifier = Modifier
                    .size(22.dp)
                    .background(MaterialTheme.colors.secondary.copy(alpha = 1.0f), CircleShape),
                color = Color.LightGray.copy(alpha = 0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)) {
            Text(
                text = historyItem.title,
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row {
                Text(
                    text = historyItem.subtitle,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 12.sp
                )
                // This pushes the date to the right end, as in HistoryItem.
                Spacer(Modifier.weight(1f))
                Text(
                    text = historyItem.date,
                    color = Color.DarkGray,
                    fontSize = 12.sp
                )
            }
        }
    }
}
