package app.anime.ui

import androidx.compose.runtime.Composable
import app.swiperefresh.SwipeRefresh
import app.swiperefresh.SwipeRefreshIndicator
import app.swiperefresh.SwipeRefreshState
import ui.zindex.Modifier

@Composable
fun PullRefresh(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The indicator lambda forwards the state and trigger that SwipeRefresh supplies straight to
    // the stock SwipeRefreshIndicator.
    SwipeRefresh(
        state = state,
        onRefresh = onRefresh,
        modifier = modifier,
        indicator = { indicatorState, trigger -> SwipeRefreshIndicator(indicatorState, trigger) },
        content = { content() }
    )
}
