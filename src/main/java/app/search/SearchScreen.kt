/*
 * Builds the search screen: a search bar above either the home sections or the paged anime and
 * manga results. SearchRoute keeps three saved states (the query text, whether results mode is on,
 * and a pending new-search flag) and passes them down as values and setters. SearchBar turns
 * results mode on when the field gains focus, turns it off on back, and raises the new-search flag
 * on the keyboard's search action. SearchResults consumes that flag by building fresh paged flows
 * for the current text and then clearing it. The two AnimatedVisibility blocks swap SearchContent
 * and SearchResults on the results-mode flag.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.search

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.anime.ui.PullRefresh
import app.theme.AppRippleTheme
import app.theme.AppTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.evdarex.rockmal.ui.search.SearchViewModel
import kotlinx.coroutines.launch

@Composable
fun SearchRoute(
  searchViewModel: SearchViewModel,
  navController: NavHostController
) {
  // Saved under explicit keys so the query survives recreation; destructured into a value and
  // setter so children cannot replace the state object itself.
  val (searchText, updateSearchText) = rememberSaveable(key = "search") { mutableStateOf("") }
  // Kept as a whole MutableState rather than destructured, because SearchBar both reads and writes
  // it from focus and back callbacks.
  val isSearching = rememberSaveable(key = "isSearching") { mutableStateOf(false) }
  // A one-shot request: true means SearchResults must rebuild its pagers on its next composition,
  // after which it is reset to false.
  val (newSearchItem, sendNewSearch) = rememberSaveable(key = "newSearchItem") { mutableStateOf(false) }

  ConstraintLayout(
    modifier = Modifier
      .fillMaxSize()
      .background(AppTheme.colors.background)
      .padding(bottom = 56.dp)
  ) {
    // Both content composables constrain to the same content reference, each placed directly under
    // the search bar.
    val (searchBar, content) = createRefs()
    SearchBar(
      modifier = Modifier.constrainAs(searchBar) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
      },
      searchText = searchText,
      updateSearchText = updateSearchText,
      isSearching = isSearching,
      sendNewSearch = sendNewSearch
    )
    // One child for the ConstraintLayout around both: it keeps measuring a child that was swapped
    // for another within one frame (as AnimatedVisibility does when animations are off), which
    // crashes.
    OneChild {
      // The home sections are shown while no search is active, the results otherwise
      AnimatedVisibility(visible = !isSearching.value) {
        SearchContent(
          modifier = Modifier.constrainAs(content) {
            top.linkTo(searchBar.bottom)
          },
          searchViewModel = searchViewModel,
          navController = navController
        )
      }
      AnimatedVisibility(visible = isSearching.value) {
        SearchResults(
          modifier = Modifier.constrainAs(content) {
            top.linkTo(searchBar.bottom)
          },
          searchViewModel = searchViewModel,
          navController = navController,
          searchText = searchText,
          newSearch = newSearchItem,
          sendNewSearch = sendNewSearch
        )
      }
    }
  }
}

@Composable
fun SearchBar(
  modifier: Modifier = Modifier,
  searchText: String,
  updateSearchText: (String) -> Unit,
  isSearching: MutableState<Boolean>,
  sendNewSearch: (Boolean) -> Unit
) {
  val focusManager = LocalFocusManager.current
  // Back leaves results mode and returns to the home sections
  BackHandler(enabled = isSearching.value) {
    focusManager.clearFocus()
    isSearching.value = false
  }
  CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
    Surface(
      modifier = modifier.fillMaxWidth().statusBarsPadding(),
      color = AppTheme.colors.topBar,
      elevation = 16.dp
    ) {
      // Focus only ever sets results mode to true; losing focus leaves it on, so the back handler
      // is the only path that returns to the home sections.
      TextField(
        value = searchText,
        onValueChange = updateSearchText,
        modifier = Modifier
          .fillMaxWidth()
          .onFocusChanged { if (it.isFocused) isSearching.value = true },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { sendNewSearch(true) })
      )
    }
  }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SearchResults(
  modifier: Modifier = Modifier,
  searchViewModel: SearchViewModel,
  navController: NavHostController,
  searchText: String,
  newSearch: Boolean,
  sendNewSearch: (Boolean) -> Unit
) {
  val tabs = listOf("Anime", "Manga")
  // Tab selection and the pager share this state, so a swipe moves the indicator and a tab click
  // scrolls the pager.
  val pagerState = rememberPagerState()
  val scope = rememberCoroutineScope()

  Column(modifier = modifier.padding(top = 56.dp)) {
    Surface(
      modifier = Modifier.statusBarsPadding(),
      elevation = 16.dp
    ) {
      TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = AppTheme.colors.topBar,
        contentColor = Color(0xEEFFFFFF),
        indicator = { tabPositions ->
          TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
        }
      ) {
        // Tab names are distinct, so indexOf gives each tab its own position, 0 for Anime and 1
        // for Manga, matching the pager pages.
        tabs.forEach { tab: String ->
          Tab(
            selected = pagerState.currentPage == tabs.indexOf(tab),
            onClick = { scope.launch { pagerState.animateScrollToPage(tabs.indexOf(tab)) } },
            text = { Text(tab) }
          )
        }
      }
    }

    // A new search replaces both paged result flows and consumes the request
    if (newSearch) {
      // PagingConfig(100, 170) sets a page size of 100 and a prefetch distance of 170 items.
      // Caching in the view model's scope keeps loaded pages across recomposition and leaving the
      // screen.
      searchViewModel.animeListings.value = Pager(PagingConfig(100, 170)) {
        searchViewModel.animeSearchSource(searchText)
      }.flow.cachedIn(searchViewModel.viewModelScope)
      searchViewModel.mangaListings.value = Pager(PagingConfig(100, 170)) {
        searchViewModel.mangaSearchSource(searchText)
      }.flow.cachedIn(searchViewModel.viewModelScope)
      // Runs during composition, so clearing the flag here makes the next recomposition skip this
      // block; without it every recomposition would replace both flows and restart paging.
      sendNewSearch(false)
    }

    // Without an initial value these states hold null until a search has set the listings, so the
    // result composables receive null before the first search.
    val animeResults = searchViewModel.animeListings.observeAsState()
    val mangaResults = searchViewModel.mangaListings.observeAsState()

    Surface(
      modifier = Modifier.fillMaxSize(),
      color = AppTheme.colors.background,
      contentColor = AppTheme.colors.onBackground
    ) {
      HorizontalPager(
        count = tabs.size,
        state = pagerState,
        verticalAlignment = Alignment.Top
      ) { page ->
        when (page) {
          // Page indices follow the order of the tabs list: 0 shows anime results, 1 manga
          // results.
          0 -> AnimeSearchResults(animeResults.value, navController, modifier)
          1 -> MangaSearchResults(mangaResults.value, navController, modifier)
        }
      }
    }
  }
}

@Composable
fun SearchContent(
  modifier: Modifier = Modifier,
  searchViewModel: SearchViewModel,
  navController: NavHostController
) {
  val scrollState = rememberScrollState()
  // Each observeAsState call supplies a default used until the LiveData emits: empty lists for the
  // sections, 0 for the start values, false for busy and -23 for the error code.
  val topAnime = searchViewModel.animeResults.observeAsState(listOf())
  val topManga = searchViewModel.mangaResults.observeAsState(listOf())
  val seasonalAnime = searchViewModel.scheduleAnime.observeAsState(listOf())
  val seasonalAnimeStatus = searchViewModel.dayStart.observeAsState(0)
  val topAnimeStatus = searchViewModel.animeStart.observeAsState(0)
  val topMangaStatus = searchViewModel.mangaStart.observeAsState(0)
  val isBusy = searchViewModel.isBusy.observeAsState(false)
  val errorCode = searchViewModel.page.observeAsState(-23)

  Surface(
    modifier = Modifier.fillMaxSize().padding(top = 56.dp),
    color = AppTheme.colors.surface,
    contentColor = AppTheme.colors.onSurface
  ) {
    // The busy flag drives the refresh indicator, and a pull calls refresh on the view model.
    PullRefresh(
      rememberSwipeRefreshState(isBusy.value),
      { searchViewModel.refresh() }
    ) {
      // SearchScreenContent is called with all observed states and returns a composable function,
      // which the trailing parentheses invoke at once.
      SearchScreenContent(
        errorCode,
        modifier,
        scrollState,
        searchViewModel,
        navController,
        seasonalAnimeStatus,
        topAnimeStatus,
        topMangaStatus,
        seasonalAnime,
        topAnime,
        topManga
      )()
    }
  }
}

/** Lays its content out in one Box, so the parent layout sees one child whatever the content swaps. */
@Composable
private fun OneChild(content: @Composable () -> Unit) = Box { content() }
