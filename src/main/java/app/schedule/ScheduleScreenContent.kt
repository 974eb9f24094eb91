package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

@Composable
fun ScheduleScreenContent(modifier: Modifier, navigator: b4.w_2, viewModel: ScheduleViewModel) {
    // Passes its arguments straight through and keeps no state of its own.
    ScheduleSurface(modifier, navigator, viewModel)
}
