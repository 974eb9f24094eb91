/*
 * Draws ScheduleSurface over the theme's background color with a rectangle shape once the schedule
 * state holds a list; that list serves only as a gate and is not passed on.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import app.cache.entity.JikanAnimeEntity
import app.theme.AppThemeLocals
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

@Composable
fun ScheduleGridContent(
    gridState: State<List<JikanAnimeEntity>?>,
    viewModel: ScheduleViewModel,
    navController: NavController
) {
    // While the state is null, nothing is emitted at all.
    gridState.value ?: return

    val colors =
        AppThemeLocals.LocalAppColors.current

    ScheduleSurface(
        modifier = Modifier.background(
            colors.background,
            RectangleShape
        ),
        navController = navController,
        viewModel = viewModel
    )
}
