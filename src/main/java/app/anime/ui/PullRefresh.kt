/*
 * Thin wrapper over Accompanist's SwipeRefresh. It passes the state, refresh callback and modifier
 * through unchanged and draws the standard SwipeRefreshIndicator from the library's indicator
 * state and trigger distance.
 */
package app.anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun PullRefresh(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    SwipeRefresh(
        state = state,
        onRefresh = onRefresh,
        modifier = modifier,
        indicator = { indicatorState, trigger -> SwipeRefreshIndicator(indicatorState, trigger) },
        content = { content() }
    )
}
