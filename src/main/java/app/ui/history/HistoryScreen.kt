/*
 * Renders the history list in three cases driven by historyState: nothing while the value is null,
 * a centered notice when the list is empty, and a lazy column otherwise. LoadStateContent is
 * composed first with the count state, a callback that calls fetchUserHistory(itemId, true), and a
 * progress spinner as its trailing content. Each entry is matched by runtime type to a header,
 * anime or manga row; anime and manga rows navigate to a details route built from the item's id,
 * and any other HistoryItem subtype renders nothing.
 */
package app.ui.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.anime.ui.LoadStateContent
import com.evdarex.rockmal.ui.history.HistoryViewModel
import com.evdarex.rockmal.model.scrape.AnimeHistoryItem
import com.evdarex.rockmal.model.scrape.HeaderHistoryItem
import com.evdarex.rockmal.model.scrape.HistoryItem
import com.evdarex.rockmal.model.scrape.MangaHistoryItem

class HistoryScreen(
    private val count: State<Int>,
    private val historyState: State<List<HistoryItem>?>,
    private val viewModel: HistoryViewModel,
    private val itemId: String,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Load state
        LoadStateContent(count, RestoreHistoryItem(viewModel, itemId)) {
            CircularProgressIndicator()
        }
        // Null and empty differ: null draws neither the notice nor the list, so only
        // LoadStateContent's output shows, while an empty list shows the notice.
        historyState.value?.let { history ->
            when {
                history.isEmpty() -> {
                    // Empty history
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "No history found".uppercase(),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Gray
                        )
                    }
                }

                else -> {
                    LazyColumn {
                        // Items are addressed by index into the captured list; each branch
                        // re-reads history[index] and casts explicitly because an indexed get is a
                        // function call, which Kotlin will not smart-cast after the is check.
                        items(history.size) { index ->
                            when (history[index]) {
                                is HeaderHistoryItem -> HeaderHistoryRow(history[index] as HeaderHistoryItem)
                                is AnimeHistoryItem -> AnimeHistoryRow(history[index] as AnimeHistoryItem) {
                                    // Routes are plain string concatenation, e.g. an item with id
                                    // 42 yields "anime_details/42", which must match a route
                                    // registered in the NavController's graph.
                                    navController.navigate("anime_details/" + (history[index] as AnimeHistoryItem).id)
                                }
                                is MangaHistoryItem -> MangaHistoryRow(history[index] as MangaHistoryItem) {
                                    navController.navigate("manga_details/" + (history[index] as MangaHistoryItem).id)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}

// Builds the callback that reloads the history for the given item
private fun RestoreHistoryItem(viewModel: HistoryViewModel, itemId: String): () -> Unit = {
    viewModel.fetchUserHistory(itemId, true)
}
