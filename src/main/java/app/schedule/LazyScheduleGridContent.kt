package app.schedule

import b4.w_2
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel
import x.i0_2

class LazyScheduleGridContent(
    private val viewModel: ScheduleViewModel,
    private val navController: w_2
) : (i0_2) -> Unit {

    override fun invoke(gridScope: i0_2) {

        // Adds no items while the schedule is null.
        val items = viewModel.schedule.d() ?: return

        // Every callback reads this one list, so indexes stay consistent.
        gridScope.a(
            items.size,
            null,
            null,
            ItemKeyLookup(items)
        ) { index ->
            ScheduleItemContent(
                items,
                navController,
                index
            )
        }
    }
}
