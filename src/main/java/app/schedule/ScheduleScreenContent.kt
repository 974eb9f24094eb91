/*
 * Entry composable that forwards its modifier, view model and navigation controller to
 * ScheduleSurface, reordering the arguments to match that call.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

@Composable
fun ScheduleScreenContent(modifier: Modifier, navigator: NavHostController, viewModel: ScheduleViewModel) {
    ScheduleSurface(modifier, viewModel, navigator)
}
