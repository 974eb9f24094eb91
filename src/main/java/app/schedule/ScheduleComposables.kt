/*
 * Builds the weekly schedule screen in Compose: a vertical day rail and a screen that loads one
 * day's schedule from ScheduleViewModel. ScheduleScreen holds the chosen day as saveable state and
 * hands its setter to the screen content. A change of day restarts an effect that asks the view
 * model to reload, using the lowercased day name. The view model's schedule and status LiveData
 * are observed as Compose state. ScheduleSurface lays out items in an adaptive grid, with the
 * items supplied by LazyScheduleGridContent.
 */
package app.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.theme.LocalAppColors
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel

/**
 * Shows nine chips, seven weekdays plus "Other" and "Unknown", and marks the one whose full name
 * equals activeDay exactly (case-sensitive). Tapping a chip passes that full name to setActiveDay,
 * so the caller owns the selection. isDark here picks the rail width and label style, not the
 * colors.
 */
@Composable
fun DayPicker(
    modifier : Modifier = Modifier,
    isDark: Boolean,
    activeDay: String,
    setActiveDay: (String) -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxHeight(),
        color = LocalAppColors.current.primary,
        elevation = 4.dp
    ) {
        // Centering the scrolling column keeps a short rail in the middle of the full-height
        // surface, and verticalScroll lets a rail taller than the screen scroll.
        Box(contentAlignment = Alignment.Center) {
            // Narrow rail with single letters, wider one with full day names
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 8.dp)
                    .width(if (!isDark) 28.dp else 80.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding is applied before width, so the rail is 16dp wider than the chip area:
                // 28 + 16 = 44dp narrow, 80 + 16 = 96dp wide.
                Spacer(Modifier.height(20.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "M",
                    fullLabel = "Monday",
                    selected = activeDay == "Monday"
                ) { setActiveDay("Monday") }

                Spacer(Modifier.height(4.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "T",
                    fullLabel = "Tuesday",
                    selected = activeDay == "Tuesday"
                ) { setActiveDay("Tuesday") }

                Spacer(Modifier.height(4.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "W",
                    fullLabel = "Wednesday",
                    selected = activeDay == "Wednesday"
                ) { setActiveDay("Wednesday") }

                Spacer(Modifier.height(4.dp))

                // Short labels repeat ("T", "S"), but selection and callbacks use the full names,
                // so the two Tuesday/Thursday or Saturday/Sunday chips never clash.
                DayChip(
                    isDark = isDark,
                    shortLabel = "T",
                    fullLabel = "Thursday", selected = activeDay == "Thursday"
                ) { setActiveDay("Thursday") }

                Spacer(Modifier.height(4.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "F",
                    fullLabel = "Friday",
                    selected = activeDay == "Friday"
                ) { setActiveDay("Friday") }

                Spacer(Modifier.height(4.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "S",
                    fullLabel = "Saturday",
                    selected = activeDay == "Saturday"
                ) { setActiveDay("Saturday") }

                Spacer(Modifier.height(4.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "S",
                    fullLabel = "Sunday",
                    selected = activeDay == "Sunday"
                ) { setActiveDay("Sunday") }

                Spacer(Modifier.height(4.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "O",
                    fullLabel = "Other",
                    selected = activeDay == "Other"
                ) { setActiveDay("Other") }

                Spacer(Modifier.height(4.dp))

                DayChip(
                    isDark = isDark,
                    shortLabel = "U",
                    fullLabel = "Unknown",
                    selected = activeDay == "Unknown"
                ) { setActiveDay("Unknown") }

                // The larger bottom gap keeps the last chip clear of the screen edge when scrolled
                // to the end.
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Draws one pill-shaped, clickable label, showing fullLabel when isDark is true and shortLabel
 * otherwise.
 */
@Composable
fun DayChip(
    modifier : Modifier = Modifier,
    selected: Boolean,
    shortLabel: String = "",
    fullLabel: String = "",
    isDark: Boolean,
    onClick: () -> Unit
) {
    // Selected and unselected chips swap the same two colors between background and text, so the
    // selected chip looks inverted.
    val backgroundCol = if (selected) Color(0xEEFFFFFF) else LocalAppColors.current.primary

    // clip comes before background and clickable, so both the fill and the click ripple stay
    // inside the circle shape. The 36dp minimum height keeps the tap target larger than the 12sp
    // text.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 36.dp)
            .fillMaxWidth()
            .clip(CircleShape)
            .background(backgroundCol)
            .clickable { onClick() },
        contentAlignment = if (isDark) Alignment.CenterStart else Alignment.Center
    ) {
        Text(
            text = if (isDark) fullLabel else shortLabel,
            color = if (selected) LocalAppColors.current.primary else Color(0xEEFFFFFF),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp).wrapContentSize(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun ScheduleScreen(
    scheduleViewModel: ScheduleViewModel,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Destructuring the MutableState gives the current value and its setter, and the fixed key
    // lets the chosen day survive configuration changes, starting at "Monday".
    val (title, setTitle) = rememberSaveable(key = "day") { mutableStateOf("Monday") }
    // schedule has no initial value, so state is null until the LiveData first emits. loading
    // starts at 0 until statusCode emits.
    val state = scheduleViewModel.schedule.observeAsState()
    val loading = scheduleViewModel.statusCode.observeAsState(initial = 0)

    // Reload whenever the selected day changes
    LaunchedEffect(title) { scheduleViewModel.loadSchedule(title.lowercase()) }

    ConstraintLayout(modifier = modifier.background(LocalAppColors.current.primary)) {
        ScheduleScreenContent(
            state = state,
            loading = loading,
            title = title,
            setTitle = setTitle,
            viewModel = scheduleViewModel,
            navigator = navController,
            context = context
        )
    }
}

/**
 * Fills the screen with a surface in the theme's background colors and places a lazy grid of
 * schedule items inside.
 */
@Composable
fun ScheduleSurface(
    modifier: Modifier = Modifier,
    viewModel: ScheduleViewModel,
    navController: NavController,
) {
    Surface(
        modifier = Modifier.fillMaxSize(1f),
        color = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) {
        Box(modifier = modifier.fillMaxSize()) {
            // Adaptive(110.dp) makes as many columns as fit at 110dp each and shares out the
            // leftover width, for example 360dp gives 3 columns of 120dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(110.dp),
                state = rememberLazyGridState()
            ) {
                // LazyScheduleGridContent returns a function that is invoked here with the grid's
                // scope, so whatever items it emits are added to this grid.
                LazyScheduleGridContent(viewModel, navController)(this)
            }
        }
    }
}
