package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.v_2
import app.cache.entity.JikanAnimeEntity
import app.theme.AppThemeLocals
import b4.w_2
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel
import i0.x2
import ui.zindex.h
import z0.i0_2

@Composable
fun ScheduleGridContent(
    gridState: x2<List<JikanAnimeEntity>?>,
    viewModel: ScheduleViewModel,
    navController: w_2
) {
    // Nothing is drawn until the state holds a list; an empty list still draws the surface.
    gridState.value ?: return

    // Read in composition, so a theme change recomposes this.
    val colors =
        AppThemeLocals.LocalAppColors.current

    ScheduleSurface(
        modifier = v_2.p(
            h.a_2.j,
            colors.background(),
            i0_2.a
        ),
        navController = navController,
        viewModel = viewModel
    )
}
