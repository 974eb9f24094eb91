/*
 * Suspends while the pager animates to the given page index.
 */
package app.listscreen

import com.google.accompanist.pager.PagerState

suspend fun ScrollToPageSuspend(pagerState: PagerState, index: Int) {
   pagerState.animateScrollToPage(index)
}
