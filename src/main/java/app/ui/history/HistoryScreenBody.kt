/*
 * Renders the history inside LoadStateContent, which decides from status what to show, and whose
 * retry refetches the history for username. A null history draws nothing, and an empty one draws
 * the centred message. Otherwise a LazyColumn dispatches each item by type to the header, anime or
 * manga row composables.
 */
package app.ui.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.anime.ui.LoadStateContent
import com.evdarex.rockmal.ui.history.HistoryViewModel
import model.AnimeHistoryItem
import model.HistoryHeaderItem
import model.MangaHistoryItem

/**
 * The history under the top bar: the load state (spinner, error with retry, or the content), then
 * the rows, or "No history found" for a page without entries. A tap on a row opens its details.
 */
@Composable
fun HistoryScreenBody(
    username: String,
    historyViewModel: HistoryViewModel,
    navController: NavController,
    status: Int,
    history: List<model.HistoryItem>?,
) {
    // rememberUpdatedState hands LoadStateContent a State that always holds the latest status. The
    // retry lambda calls fetchUserHistory with true for this username.
    LoadStateContent(rememberUpdatedState(status), { historyViewModel.fetchUserHistory(username, true) }) {
        // A null history draws nothing, even while LoadStateContent is showing its content.
        history?.let { items ->
            if (items.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "No history found".uppercase(),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Gray
                    )
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are created by index with no keys, so Compose tracks them by position.
                    // Anime rows navigate to "anime_details/" plus the id, manga rows to
                    // "manga_details/" plus the id, and header rows take no tap.
                    items(items.size) { index ->
                        when (val item = items[index]) {
                            is HistoryHeaderItem -> HistoryDetail(item)
                            is AnimeHistoryItem -> HistoryItem(item) { navController.navigate("anime_details/" + item.id) }
                            is MangaHistoryItem -> HistoryItemCompact(item) { navController.navigate("manga_details/" + item.id) }
                        }
                    }
                }
            }
        }
    }
}
