/*
 * Renders the search destination through SearchRoute; the SearchViewModel comes from
 * hiltViewModel() with its default owner rather than from the entry p2, and neither p1 nor p2 is
 * read.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.search.SearchRoute
import com.evdarex.rockmal.ui.search.SearchViewModel

class SearchScreenContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        SearchRoute(searchViewModel = hiltViewModel<SearchViewModel>(),navController)
    }

}
