/*
 * Shows a browsing screen of season and year dropdowns with an apply button, above a paged grid of
 * entries. SeasonalContent keeps the dropdown choices in saveable state. Only when the check
 * button is tapped does it replace the view model's LiveData paging flow with the result of
 * loadSeason for the chosen year and lowercased season. SeasonalGrid collects that flow as lazy
 * items and renders them in an adaptive grid. It adds spinners while pages load and an error
 * banner with a retry button when a refresh fails.
 */
package app.seasonal

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.evdarex.rockmal.model.mal.SeasonalList
import com.evdarex.rockmal.ui.seasonalAnime.SeasonalViewModel
import app.anime.ui.ErrorBanner
import app.anime.ui.SeasonDropdown
import util.SeasonUtils
import app.theme.AppTheme

/**
 * Stateless: it only shows the values it is given and reports changes through the callbacks.
 * Nothing loads until applyClick runs, so the caller decides when a selection takes effect.
 */
@Composable
fun SeasonYearPicker(
    modifier: Modifier = Modifier,
    season: String,
    selectSeason: (String) -> Unit,
    year: Int,
    selectYear: (Int) -> Unit,
    applyClick: () -> Unit
) {
    // These display names are what SeasonalContent lowercases before calling loadSeason, so "Fall"
    // reaches it as "fall".
    val seasons = listOf("Winter", "Spring", "Summer", "Fall")
    // The list is built as strings because the dropdown takes strings. The selection is turned
    // back with toInt, and every item came from an Int. If currentYear returns N, the list holds N
    // - 1980 entries.
    val currentYear = SeasonUtils.currentYear()
    // Years from the current one back to 1981
    val years = (currentYear downTo 1981).map { it.toString() }

    // Padding sits on both sides of fillMaxWidth: the 8dp bottom is outside the width, while the
    // 60dp top and 8dp sides inset the row's content.
    val mod = modifier
        .padding(bottom = 8.dp)
        .fillMaxWidth()
        .padding(start = 8.dp, top = 60.dp, end = 8.dp)

    Row(
        modifier = mod,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Season dropdown
        SeasonDropdown(
            modifier = Modifier.width(150.dp),
            items = seasons,
            selected = season,
            onSelected = { selectSeason(it) }
        )

        // widthIn(min = 8.dp) keeps at least an 8dp gap between the two dropdowns, even when
        // SpaceEvenly has no spare width to share.
        Spacer(modifier = Modifier.widthIn(min = 8.dp))

        // Year dropdown
        SeasonDropdown(
            modifier = Modifier.width(120.dp),
            items = years,
            selected = year.toString(),
            onSelected = { selectYear(it.toInt()) }
        )

        // The weighted spacer takes all leftover width, which pushes the check button to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))

        // Apply button
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable { applyClick() }
                .padding(8.dp)
        ) {
            Icon(Icons.Filled.Check, contentDescription = "", tint = Color(0xEEFFFFFF))
        }
    }
}

/**
 * Initial state comes from the parameters, with the season capitalized to match the dropdown
 * names, so "winter" becomes "Winter".
 */
@SuppressLint("DefaultLocale")
@Composable
fun SeasonalContent(
    seasonalViewModel: SeasonalViewModel,
    season: String,
    year: Int,
    navController: NavController
) {
    val context = LocalContext.current
    val (showMenu, setShowMenu) = remember { mutableStateOf(false) }
    // The LiveData's current value is asserted non-null, so the view model must already hold
    // paging data the first time this composes.
    val pagingFlow = seasonalViewModel.pagingData.observeAsState(seasonalViewModel.pagingData.value!!)

    // "season" and "year" hold the applied selection, while "seasonDropDown" and "yearDropDown"
    // hold the pending dropdown values. The explicit keys let each survive recreation separately.
    val (current, setCurrent) = rememberSaveable(key = "season") { mutableStateOf(season.capitalize()) }
    val (selected, setSelected) = rememberSaveable(key = "seasonDropDown") { mutableStateOf(season.capitalize()) }

    val (currentYear, setCurrentYear) = rememberSaveable(key = "year") { mutableStateOf(year) }
    val (year_selected, setYearSelected) = rememberSaveable(key = "yearDropDown") { mutableStateOf(year) }

    val colors = AppTheme.colors
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colors.surface,
        contentColor = colors.onSurface,
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // This collects whatever flow the LiveData currently holds. After applyClick stores a
            // new flow, the observed state changes and recomposition collects the new one.
            val lazyItems: LazyPagingItems<SeasonalList> =
                pagingFlow.value.collectAsLazyPagingItems()
            // Both children are linked to the parent's top, so they overlap. The picker is
            // composed second and draws above the grid.
            val (picker, grid) = createRefs()
            SeasonalGrid(
                modifier = Modifier.constrainAs(grid) { top.linkTo(parent.top) },
                lazyItems = lazyItems,
                navController = navController
            )
            // Apply copies the pending values into the applied state, then stores loadSeason's
            // flow in the LiveData, which triggers recomposition with the new season's items.
            SeasonYearPicker(
                modifier = Modifier.constrainAs(picker) { top.linkTo(parent.top) },
                season = selected,
                selectSeason = setSelected,
                year = year_selected,
                selectYear = setYearSelected,
                applyClick = {
                    setCurrent(selected)
                    setCurrentYear(year_selected)
                    seasonalViewModel.pagingData.value = seasonalViewModel.loadSeason(year_selected, selected.lowercase())
                }
            )
        }
    }
}


/**
 * The modifier goes to the grid rather than the Column, so the constraints from SeasonalContent
 * position the grid itself.
 */
@Composable
fun SeasonalGrid(
    modifier: Modifier,
    lazyItems: LazyPagingItems<SeasonalList>,
    navController: NavController
) {
    Column {
        // Adaptive(128.dp) fits as many columns of at least 128dp as the width allows; a 400dp
        // width gives 3 columns. The 56dp top padding leaves space above the first row, where the
        // picker overlays.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(128.dp),
            modifier = modifier,
            state = rememberLazyGridState(),
            contentPadding = PaddingValues(
                top = 56.dp
            ),
            content = {
                items(lazyItems.itemCount) { index -> val item = lazyItems[index]
                    // Reading lazyItems[index] also tells the pager which items are being viewed,
                    // which lets it load further pages. The result is null for slots not yet
                    // loaded, and those slots render nothing.
                    item?.let { entry ->
                        SeasonalItem(entry = entry, navController = navController)
                    }
                }
            }
        )
        // Each load type (prepend, append, refresh) is checked separately and gets its own 32dp
        // spinner below the grid, so several can show at once.
        if (lazyItems.loadState.prepend == LoadState.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
        if (lazyItems.loadState.append == LoadState.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
        if (lazyItems.loadState.refresh == LoadState.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
        // Only refresh failures show the banner. Prepend and append errors show nothing here, and
        // retry() asks paging to rerun whatever load failed.
        if (lazyItems.loadState.refresh is LoadState.Error) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ErrorBanner()
                    Spacer(modifier = Modifier.size(16.dp))
                    Button(
                        onClick = { lazyItems.retry() },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colors.secondary,
                            contentColor = Color.White
                        )
                    ) {
                        Text(text = "Retry")
                    }
                }
            }
        }
    }
}
