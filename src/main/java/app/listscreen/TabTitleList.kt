/*
 * Emits one Tab per title. A tab is selected when its index equals the pager's current page, and
 * clicking it animates the pager to that index in the given scope.
 */
package app.listscreen

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@Composable
fun TabTitleList(
    tabTitleList: List<String>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope
) {
    tabTitleList.forEachIndexed { index, title ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = ScrollToPageAction(coroutineScope, pagerState, index),
            text = { TabTitleText(title) }
        )
    }
}
