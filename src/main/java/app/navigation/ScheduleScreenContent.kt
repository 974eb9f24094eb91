/*
 * Renders the schedule destination, giving ScheduleScreen the nav controller and a
 * ScheduleViewModel scoped by Hilt to the back stack entry p2, so it lives as long as that entry;
 * p1 is unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.schedule.ScheduleScreen
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

class ScheduleScreenContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        ScheduleScreen(navController=navController, scheduleViewModel = hiltViewModel<ScheduleViewModel>(p2))
    }

}
