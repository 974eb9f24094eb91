package app.schedule

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import app.anime.ui.LoadStateContent
import app.anime.ui.TopBar
import app.cache.entity.JikanAnimeEntity
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

/**
 * The schedule screen's layout inside ScheduleScreen's ConstraintLayout, in source form (its
 * lowered copy, app/schedule/ScheduleScreen.kt, stays out of the build): the top bar, whose "more"
 * action widens the day rail to full day names; the day rail below it on the left; and right of the
 * rail the day's grid behind the load state, whose retry reloads the selected day.
 */
@Composable
fun ConstraintLayoutScope.ScheduleScreenContent(
    state: State<List<JikanAnimeEntity>?>,
    loading: State<Int>,
    title: String,
    setTitle: (String) -> Unit,
    viewModel: ScheduleViewModel,
    navigator: NavController,
    context: Context,
) {
    val (topBar, dayPicker, content) = createRefs()
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    Box(
        Modifier.constrainAs(content) {
            top.linkTo(topBar.bottom)
            start.linkTo(dayPicker.end)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    ) {
        LoadStateContent(loading, ScheduleRetryAction(viewModel, title.lowercase())) {
            // The grid reads the view model's list (not a snapshot state) when it is laid out, and
            // its surface skips recomposition while its arguments stay the same: a new list builds
            // it anew.
            key(state.value) {
                ScheduleGridContent(state, viewModel, navigator)
            }
        }
    }
    DayPicker(
        modifier = Modifier.constrainAs(dayPicker) {
            top.linkTo(topBar.bottom)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        },
        isDark = expanded,
        activeDay = title,
        setActiveDay = setTitle,
    )
    TopBar(
        Modifier.constrainAs(topBar) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        },
        "Anime Schedule",
        Icons.Filled.Menu,
        Icons.Outlined.MoreHoriz,
        textAlign = TextAlign.Center,
        onBack = BackPressAction(context),
        onAction = remember(setExpanded, expanded) { ToggleAction(setExpanded, expanded) },
    )
}
