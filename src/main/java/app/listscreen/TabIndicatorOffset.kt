/*
 * Draws the default tab row indicator, offset by the pager state so it tracks the current page and
 * the swipe progress across the tab positions.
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
 * The opt-in is required because pagerTabIndicatorOffset is marked with ExperimentalPagerApi.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>
){
    TabRowDefaults.Indicator(
        Modifier.pagerTabIndicatorOffset(
            pagerState,
            tabPositions
        )
    )
}
