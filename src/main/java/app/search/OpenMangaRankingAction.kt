package app.search

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.navigation.NavigationHelper

// OpenMangaRanking helper
@Composable
fun OpenMangaRankingAction(navController: NavController) = {
    NavigationHelper.navigate(navController, "ranking/manga/all")
}
