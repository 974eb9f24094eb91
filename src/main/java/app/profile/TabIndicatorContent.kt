/*
 * Builds the TabRow indicator lambda that draws a secondary indicator under the pager's current
 * page.
 */
package app.profile

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

fun TabIndicatorContent(scrollState: PagerState): @Composable (List<TabPosition>) -> Unit =
    { tabPositions ->
        TabRowDefaults.SecondaryIndicator(
            modifier =
                Modifier.tabIndicatorOffset(tabPositions[scrollState.currentPage])
        )
    }
