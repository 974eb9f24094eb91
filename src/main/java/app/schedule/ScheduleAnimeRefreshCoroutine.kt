package app.schedule

import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

fun ScheduleAnimeRefreshCoroutine(
    viewModel: ScheduleViewModel,
    query: String
) {
    // Passes the query through unchanged.
    viewModel.loadSchedule(query)
}
