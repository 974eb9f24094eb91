/*
 * Emits one Tab per label and marks the tab whose index matches the pager's current page as
 * selected. A click launches an animated scroll to that page in the supplied coroutine scope.
 */
package app.profile

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabList(
    items: List<String>,
    tabState: PagerState,
    scope: CoroutineScope
) {
    // Tab i maps to pager page i, so the labels must be in page order.
    items.forEachIndexed { i, item ->
        Tab(
            selected = tabState.currentPage == i,
            onClick = { scope.launch { tabState.animateScrollToPage(i) } },
            text = { Text(item) },
        )
    }
}
