package ranking

import app.theme.LocalAppColors

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.evdarex.rockmal.ui.ranking.RankingViewModel
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun RankingTabsContent(
    layout: ConstraintLayoutScope,
    tabsRef: ConstrainedLayoutReference,
    selectedGenre: String,
    onGenreSelected: (String) -> Unit,
    viewModel: RankingViewModel,
    onVisibilityChanged: (Boolean) -> Unit,
    visible: Boolean
) {
    // The layout scope is needed for constrainAs; the dropdown is placed with MangaTabsConstraints
    // against the caller's tabsRef.
    val modifier = with(layout) { Modifier.constrainAs(tabsRef, MangaTabsConstraints) }
    val colors = LocalAppColors.current
    // The label is taken from selectedGenre on each recomposition, so it always shows the
    // caller's current selection. The favorite action toggles favorites for that genre and flips
    // tab visibility.
    FilterDropdown(
        modifier = modifier.background(colors.background),
        items = listOf(
            "All", "Manga", "One Shots", "Doujin",
            "Light Novels", "Novels", "Manhwa", "Manhua",
            "By Popularity", "Favorite"
        ),
        selectedItem = selectedGenre,
        selectItem = onGenreSelected,
        applyClick = {
            viewModel.toggleFavorites(selectedGenre)
            onVisibilityChanged(!visible)
        }
    )
}
