/*
 * A click action that animates the pager to a fixed page index.
 */
package app.listscreen

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // A coroutine is launched because the scroll suspends, while invoke is a plain function
        // that cannot suspend.
        coroutineScope.launch {
            ScrollToPageSuspend(
                pagerState,
                index
            )
        }
    }
}
