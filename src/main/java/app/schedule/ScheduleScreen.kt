/*
 * Lays out the schedule screen in a constraint layout scope, where three references anchor the top
 * bar, the day picker and the content box. The content box wraps the schedule grid in a load-state
 * wrapper whose retry action is built from the view model and primaryColor. A remembered boolean
 * holds the menu state: the top bar's toggle action flips it, and the picker receives it as its
 * expanded flag. The picker also receives primaryColor as its current day, and selectedDay as its
 * selection handler.
 */
package app.schedule

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.anime.ui.LoadStateContent
import app.anime.ui.TopBar
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

@Composable
fun ScheduleScreen(
    backgroundColor: ConstraintLayoutScope,
    contentColor: () -> Unit,
    primaryColor: String,
    selectedDay: (String) -> Unit,
    topAppBar: State<*>,
    viewModel: ScheduleViewModel,
    myList: State<*>,
    navigator: b4.w_2,
    context: Context
) {
    // Resetting the scope first lets createRefs hand out the same references on each recomposition
    // instead of new ones.
    backgroundColor.reset()

    val colorStops = backgroundColor.createRefs()

    // The first reference anchors the top bar, the second the day picker and the third the content
    // box.
    val startColorStops = colorStops.component1()

    val endColorStops = colorStops.component2()

    val centerColorStops = colorStops.component3()

    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // Keyed on both references, so the constraint block is rebuilt only when either one changes.
    val brush = remember(endColorStops, startColorStops) {
        ConstrainBetweenAnchors(endColorStops, startColorStops)
    }
    Box(
        modifier = with(backgroundColor) {
            Modifier.constrainAs(centerColorStops, brush)
        }
    ) {
        LoadStateContent(
            loadState = topAppBar,
            retryAction = ScheduleRetryAction(viewModel, primaryColor)
        ) {
            ScheduleGridContent(
                myList,
                viewModel,
                navigator
            )
        }
    }
    // Keyed on the top bar's reference alone, because the picker is constrained only to it.
    val brush1 = remember(startColorStops) {
        ConstrainTopAnchor(startColorStops)
    }
    DayPicker(
        modifier = ca.f_2.e(
            with(backgroundColor) {
                Modifier.constrainAs(endColorStops, brush1)
            }
        ),
        expanded = expanded,
        currentDay = primaryColor,
        onDaySelected = selectedDay
    )
    TopBar(
        modifier = with(backgroundColor) {
            Modifier.constrainAs(startColorStops, CenterConstraint.Instance)
        },
        title = "Anime Schedule",
        navigationIcon = c3.b_2.j(),
        actionContent = Icons.Outlined.MoreHoriz,
        maxLines = 3,
        onAction = NavigationIconAction(context),
        onExpandedMenu = remember(setExpanded, expanded) {
            ToggleMenuAction(setExpanded, expanded)
        }
    )
}
