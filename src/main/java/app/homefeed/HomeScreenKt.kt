/*
 * Builds the home feed screen from the home view model's LiveData, observing each stream as
 * Compose state so a new value recomposes the screen. The column stacks a logo top bar, an
 * animated message banner and a pull-to-refresh area holding the feed content, which receives the
 * lists and per-section status codes. Refreshes come from two paths: pulling down calls refresh(),
 * and a true "refresh" flag in the current back stack entry's saved state triggers recommendations
 * plus refresh once before it is reset.
 */
package app.homefeed

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.anime.ui.PullRefresh
import app.theme.AppThemeLocals
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.evdarex.rockmal.ui.homefeed.HomeViewModel

@Composable
fun HomeScreen(homeViewModel: HomeViewModel, navController: NavController) {
    val animeList by homeViewModel.recommendations.observeAsState()
    val promoList by homeViewModel.promoItems.observeAsState()
    // The initial pair has first = 0, which keeps the message banner below hidden until the view
    // model posts a nonzero code.
    val errorMessage by homeViewModel.errorMessage.observeAsState(Pair(0, "No operation"))
    val isLoading by homeViewModel.loading.observeAsState(initial = false)
    // -23 is the placeholder status each section sees before its LiveData has a value.
    val recommendationsStatus by homeViewModel.recommendationsStatus.observeAsState(initial = -23)
    val featuredAnimeStatus by homeViewModel.featuredStatus.observeAsState(initial = -23)
    val getPromoAnimeStatus by homeViewModel.promoStatus.observeAsState(initial = -23)
    val getNewsAnimeStatus by homeViewModel.newsStatus.observeAsState(initial = -23)
    val notificationError by homeViewModel.errorCode.observeAsState(initial = -23)


    val context = LocalContext.current


    // Refresh when another screen has set the "refresh" flag on this back stack entry, then clear the flag
    navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("refresh")?.observeAsState()?.value.let {
        if (it == true) {
            Log.d("TAG", "Home: refresh due to callback")
            homeViewModel.getRecommendations(20)
            homeViewModel.refresh()
            // Clearing the flag stops the reload from running again on the next recomposition,
            // because the observed value would otherwise stay true.
            navController.currentBackStackEntry?.savedStateHandle?.set("refresh", false)
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppThemeLocals.current.background,
        contentColor = AppThemeLocals.current.onBackground,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            LoadingIndicator()
            AnimatedVisibility(
                visible = errorMessage.first != 0,
                enter = slideInVertically { -it } + expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0.3f)
            ) {
                // rememberUpdatedState keeps the banner reading the latest message, and the
                // returned content is invoked with the AnimatedVisibility scope.
                AnimatedSectionContent(rememberUpdatedState(errorMessage), homeViewModel)(this)
            }

            PullRefresh(
                state = rememberSwipeRefreshState(isLoading),
                onRefresh = { homeViewModel.refresh() }
            ) {
                HomeScreenContent(
                    viewModel = homeViewModel,
                    networkErrorMessage = notificationError,
                    animeFetchStatus = recommendationsStatus,
                    featuredAnimeStatus = featuredAnimeStatus,
                    getPromoAnimeStatus = getPromoAnimeStatus,
                    getNewsAnimeStatus = getNewsAnimeStatus,
                    recommendationList = animeList,
                    navController = navController,
                    context = context,
                    promoItems = promoList
                )
            }
        }
    }



}

@Composable
fun LoadingIndicator() {
    // A fixed 54 dp bar below the status bar, whose content is the shared logo lambda.
    Surface(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().height(54.dp),
        color = AppThemeLocals.current.topBar,
        contentColor = Color(0x99FFFFFF),
        elevation = 16.dp,
        content = LogoHolder.logoLambda
    )
}
