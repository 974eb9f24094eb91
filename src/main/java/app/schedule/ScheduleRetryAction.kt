package app.schedule

import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

class ScheduleRetryAction(
    private val viewModel: ScheduleViewModel,
    private val query: String
) : () -> Unit {

    /**
     * Reloads with the query captured at construction.
     */
    override fun invoke() {
        viewModel.loadSchedule(query)
    }
}
