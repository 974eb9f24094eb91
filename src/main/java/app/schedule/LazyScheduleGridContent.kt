/*
 * Adds one cell per viewModel.schedule entry, each drawn by ScheduleItemContent at its index; keys
 * and spans are null and ItemKeyLookup supplies a null content type.
 */
package app.schedule

import androidx.navigation.NavController
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel
import androidx.compose.foundation.lazy.grid.LazyGridScope

class LazyScheduleGridContent(
    private val viewModel: ScheduleViewModel,
    private val navController: NavController
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {

        // A null schedule adds no cells, so the grid stays empty.
        val items = viewModel.schedule.value ?: return

        gridScope.items(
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
