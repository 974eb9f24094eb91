/*
 * Draws one tab per name, tied to a shared pager. The tab at a name's index is selected while the
 * pager shows that page, and clicking the tab animates the pager to it.
 */
package app.listscreen

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class MangaListColumn(val names: List<String>, val pagerState: PagerState, val scope: CoroutineScope) {
    @Composable
    operator fun invoke() {
        // Tabs map to pages by position, so names should list one entry per page, in page order.
        names.forEachIndexed { index, name ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index, 0f) } },
                text = { Text(name) }
            )
        }
    }
}
