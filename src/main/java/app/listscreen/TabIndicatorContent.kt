/*
 * Draws the tab row's default indicator, offset with pagerTabIndicatorOffset so it follows the
 * pager's current page and scroll.
 */
package app.listscreen

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

/**
 * The opt-in is needed because the pager offset API is marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
class TabIndicatorContent(
    val tabIndicator: PagerState,
) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        TabRowDefaults.Indicator(
            modifier = Modifier.pagerTabIndicatorOffset(
                tabIndicator,
                tabPositions,
            )
        )
    }

}
