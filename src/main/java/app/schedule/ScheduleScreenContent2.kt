/*
 * Passes view model, navigation controller and modifier unchanged to ScheduleScreen under its
 * parameter names, adding no state or layout of its own.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel
import androidx.compose.ui.Modifier

@Composable
fun ScheduleScreenContent(
    viewModel: ScheduleViewModel,
    navController: NavHostController,
    modifier: Modifier
) {
    ScheduleScreen(
        modifier = modifier,
        navController = navController,
        scheduleViewModel = viewModel
    )
}
