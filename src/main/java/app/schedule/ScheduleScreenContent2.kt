package app.schedule

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as w_2
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel
import androidx.compose.ui.Modifier as h

@Composable
fun ScheduleScreenContent(
    viewModel: ScheduleViewModel,
    navController: w_2,
    modifier: h
) {
    // Forwards all three arguments unchanged and adds no state of its own.
    ScheduleScreen(
        modifier = modifier,
        navController = navController,
        scheduleViewModel = viewModel
    )
}
