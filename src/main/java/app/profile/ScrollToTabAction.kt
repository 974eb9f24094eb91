/*
 * Tab click callback that animates the pager to its fixed page.
 */
package app.profile

import kotlinx.coroutines.launch

class ScrollToTabAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val scrollState: androidx.compose.foundation.pager.PagerState,
    private val page: Int
) : () -> Unit
{
    override fun invoke() {
        // invoke is not suspending, so the suspend scroll animation runs in a new coroutine in the
        // given scope.
        scope.launch {
            scrollState.animateScrollToPage(page)
        }
    }
}
