package app.schedule

import androidx.compose.runtime.Composable
import b4.w_2
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel
import ui.zindex.h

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
        viewModel = viewModel
    )
}
