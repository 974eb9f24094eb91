/*
 * Renders the user's list screen: a header that switches between manga and anime, then a pager of
 * status tabs, each showing a paged and sortable list. ListScreen keeps the chosen list type in
 * saved state and picks AnimeList or MangaList. Each of these collects one paging flow per status
 * from the shared view model and hands the flow for the current pager page to a page composable. A
 * page reloads its items in four cases: a "refresh" flag on the current back stack entry, an empty
 * list that may still have pages, a sort picked from its dropdown, and a pull gesture. The view
 * model's status message drives a dismissible banner in the header, while PagingFooter and
 * EmptyListMessage cover the failed and empty states.
 */
package app.listscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import animeinfo.ActionCallback
import app.anime.ui.ErrorBanner
import app.anime.ui.PullRefresh
import app.components.SegmentedTabs
import app.mangainfo.MangaUpdatedCallback as UpdatedCallback
import app.model.AnimeListData
import app.model.MangaListData
import app.sort.MangaSortNameMap
import app.sort.SortNameMap
import app.theme.AppTheme
import app.util.rememberLazyListState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Six status tabs sit over a horizontal pager. A tab click animates the pager to that page, and
 * the row's selection and indicator follow pagerState.currentPage, so tab and pager stay in step
 * whether the user taps or swipes.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AnimeList(
    modifier: Modifier = Modifier,
    listScreenViewModel: ListScreenViewModel,
    navController: NavController,
) {
    val pagerState = rememberPagerState()
    // The titles double as the keys of the when below, so a title changed here must change there
    // too, or its page draws nothing. Their order sets the page order: for example, page 1 is
    // "Plan to Watch" and page 5 is "All".
    val tabs = listOf("Watching","Plan to Watch","On Hold","Completed","Dropped","All")
    // The scope is tied to this composition and runs the suspend animateScrollToPage from tab
    // clicks.
    val scope = rememberCoroutineScope()
    // All six flows are collected here, outside the pager, so each list's paging items are held at
    // this level while the pager composes and drops pages as the user swipes.
    val watchingList = listScreenViewModel.watchingAnimeItems.collectAsLazyPagingItems()
    val completedList = listScreenViewModel.completedAnimeItems.collectAsLazyPagingItems()
    val onHoldList = listScreenViewModel.onHoldAnimeItems.collectAsLazyPagingItems()
    val droppedList = listScreenViewModel.droppedAnimeItems.collectAsLazyPagingItems()
    val planToWatchList = listScreenViewModel.planToWatchAnimeItems.collectAsLazyPagingItems()
    val allList = listScreenViewModel.allAnimeItems.collectAsLazyPagingItems()
    Column {
        Surface(
            color = AppTheme.colors.background,
            contentColor = AppTheme.colors.onBackground,
            elevation = 8.dp,
        ) {
            // Zero edgePadding puts the first tab flush with the start edge. The indicator is
            // placed from pagerState, so it slides along with a swipe instead of jumping when the
            // page changes.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = AppTheme.colors.primary.copy(alpha = 0.7f),
                contentColor = Color(0xEEFFFFFF),
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
                },
            ) {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(text = title) },
                    )
                }
            }
        }
        // Top alignment keeps a short page, such as an empty list, at the top of the pager instead
        // of centred. Each page builds its own list state through the rememberLazyListState
        // extension on its own paging items.
        HorizontalPager(count = tabs.size, state = pagerState, verticalAlignment = Alignment.Top) { page ->
            when (tabs[page]) {
                "Watching" -> {
                    // Only the Watching page passes content, which forwards an item and its
                    // callback to addOneEpisode. The other pages leave content null.
                    AnimeListPage(
                        modifier = modifier,
                        items = watchingList,
                        lazyListState = watchingList.rememberLazyListState(),
                        currentSort = listScreenViewModel.watchingAnimeSortSource.collectAsState(),
                        updateSort = { listScreenViewModel.watchingAnimeSort(it)},
                        navController = navController,
                        content = { anime, reference -> listScreenViewModel.addOneEpisode(anime, reference) },
                    )
                }
                "Completed" -> {
                    AnimeListPage(
                        modifier = modifier,
                        items = completedList,
                        lazyListState = completedList.rememberLazyListState(),
                        currentSort = listScreenViewModel.completedAnimeSortSource.collectAsState(),
                        updateSort = { listScreenViewModel.completedAnimeSort(it)},
                        navController = navController,
                    )
                }
                "On Hold" -> {
                    AnimeListPage(
                        modifier = modifier,
                        items = onHoldList,
                        lazyListState = onHoldList.rememberLazyListState(),
                        currentSort = listScreenViewModel.onHoldAnimeSortSource.collectAsState(),
                        updateSort = { listScreenViewModel.onHoldAnimeSort(it)},
                        navController = navController,
                    )
                }
                "Dropped" -> {
                    AnimeListPage(
                        modifier = modifier,
                        items = droppedList,
                        lazyListState = droppedList.rememberLazyListState(),
                        currentSort = listScreenViewModel.droppedAnimeSortSource.collectAsState(),
                        updateSort = { listScreenViewModel.droppedAnimeSort(it)},
                        navController = navController,
                    )
                }
                "Plan to Watch" -> {
                    AnimeListPage(
                        modifier = modifier,
                        items = planToWatchList,
                        lazyListState = planToWatchList.rememberLazyListState(),
                        currentSort = listScreenViewModel.planToWatchAnimeSortSource.collectAsState(),
                        updateSort = { listScreenViewModel.planToWatchAnimeSort(it)},
                        navController = navController,
                    )
                }
                "All" -> {
                    // Like every branch, the All page passes the sort source and sort setter named
                    // for its own status. The sort source is collected as state inside the pager
                    // page.
                    AnimeListPage(
                        modifier = modifier,
                        items = allList,
                        lazyListState = allList.rememberLazyListState(),
                        currentSort = listScreenViewModel.allAnimeSortSource.collectAsState(),
                        updateSort = { listScreenViewModel.allAnimeSort(it)},
                        navController = navController,
                    )
                }
            }
        }
    }
}

/**
 * Shows one status list with a sort header, pull-to-refresh, and empty and error states.
 * currentSort gives the header label and keys the sort effect. updateSort receives the picked
 * name, and the page then refreshes its own items once the new sort value arrives.
 */
@Composable
fun AnimeListPage(
    modifier: Modifier = Modifier,
    navController: NavController,
    items: LazyPagingItems<AnimeListData>,
    lazyListState: LazyListState,
    currentSort: State<String>,
    updateSort: (String) -> Unit,
    content: ((AnimeListData, ActionCallback) -> Unit)? = null,
) {
    // showHeader opens the sort dropdown. countState marks that the next sort change came from
    // this page's menu, and only then does the sort effect refresh. Both use plain remember, so
    // they reset when the page leaves composition.
    var showHeader by remember { mutableStateOf(false) }
    var countState by remember { mutableStateOf(false)}
    // The menu entries are the keys of SortNameMap.names, in that map's iteration order. The
    // chosen key is the string updateSort receives and the header later shows.
    val sortTypes = SortNameMap.names.keys.toList()
    // This is null when there is no current back stack entry, and the effect below then does
    // nothing.
    val refListener = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("refresh")?.observeAsState()

    // Reloads the list when another screen has flagged this entry with "refresh"
    LaunchedEffect(refListener){
        // The flag is checked when the effect starts, which is keyed on the State holder. After
        // refreshing, the flag is written back to false so the same request does not cause a
        // second reload.
        if(refListener?.value == true){
            delay(100)
            items.refresh()
            navController.currentBackStackEntry?.savedStateHandle?.set("refresh",false)
        }
    }
    // Reloads a list that stayed empty although more pages could follow
    // Looked at again whenever a refresh starts or ends, so a list still loading at the first look
    // is not left empty.
    LaunchedEffect(items.itemCount, items.loadState.refresh){
        // If itemCount or the refresh state changes during the one-second wait, the effect is
        // cancelled and started again, so the check runs only after a quiet second. For example,
        // if refresh ends NotLoading with 0 items and append is not at its end, refresh() is
        // called again. If append reports the end of pagination, the list is taken as truly empty
        // and no further refresh starts.
        delay(1000)
        if(items.itemCount==0){
            if(items.loadState.refresh is LoadState.NotLoading && !items.loadState.append.endOfPaginationReached){
                items.refresh()
            }
        }
    }
    // This runs on first composition and on each new sort value, but it refreshes only when a menu
    // pick has set countState. A newer pick within the one-second wait restarts the effect with
    // the flag still set. Picking the label already shown leaves the key unchanged, so no refresh
    // runs and countState stays set until the sort value next changes.
    LaunchedEffect(currentSort.value){
        if(countState){
            delay(1000)
            items.refresh()
            countState = false
        }
    }
    // The spinner shows only while the refresh load is Loading. Append loads at the end of the
    // list do not show it.
    val state = rememberSwipeRefreshState(items.loadState.refresh == LoadState.Loading)
    // A pull calls refresh, which reloads the list from its first page. The 56 dp bottom padding
    // leaves that much space below the list.
    PullRefresh(
        state = state,
        onRefresh = { items.refresh()},
        modifier = Modifier.padding(bottom = 56.dp),
        content = {
            LazyColumn(modifier = modifier, state = lazyListState) {
                // The sort header is the first lazy item, so it scrolls away with the list instead
                // of staying pinned. The Box anchors the dropdown to the label button.
                item {
                    Box {
                        TextButton(onClick = { showHeader = true }) {
                            Text(text = currentSort.value)
                        }
                        DropdownMenu(expanded = showHeader, onDismissRequest = { showHeader = false }) {
                            sortTypes.forEach { sortType ->
                                DropdownMenuItem(onClick = {
                                    countState = true
                                    updateSort(sortType)
                                    showHeader = false
                                }) {
                                    Text(text = sortType)
                                }
                            }
                        }
                    }
                }
                // The empty message appears only when a refresh has finished without error and
                // produced no items. While loading it is hidden, and a failed refresh is left to
                // PagingFooter.
                if (items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading) {
                    item { EmptyListMessage() }
                }
                // Reading items[index] tells the paging library which position is on screen, and
                // that access drives loading of later pages as the user scrolls. A null slot draws
                // nothing. PictureListItems returns a function, which is then called with this
                // item scope, the index and the item.
                items(count = items.itemCount) { index ->
                    items[index]?.let { anime ->
                        PictureListItems(items, content, navController)(this, index, anime)
                    }
                }
                // The footer is always the last item, and it shows content only for a failed
                // refresh with no items.
                item { PagingFooter(items) }
            }
        },
    )
}


/**
 * Draws a centred notice padded by 16 dp on each side, emitted as a single list item.
 */
@Composable
fun EmptyListMessage(){
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(16.dp),
        contentAlignment = Alignment.Center,
    ){
        Row(
            modifier = Modifier.background(AppTheme.colors.primary, RoundedCornerShape(5)).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ){
            Text(
                text = "The list is empty.\n(='X'=)",
                color = Color.White
            )
        }
    }
}

/**
 * Draws a title row with a MANGA/ANIME toggle, plus a status banner below it. The toggle reports
 * the picked label through selectList. operationState pairs a code with a message: the banner
 * shows the message whenever the code is not 0, and tapping it calls resetOperationState.
 */
@Composable
fun ListHeader(
    modifier: Modifier = Modifier,
    currentList: String,
    selectList: (String) -> Unit,
    operationState: State<Pair<Int,String>>,
    resetOperationState: () -> Unit,
){
    // animateContentSize lets the surface grow and shrink smoothly as the banner appears or
    // leaves, instead of jumping in height.
    Surface(
        modifier = modifier.fillMaxWidth().animateContentSize(),
        color = AppTheme.colors.primary,
        contentColor = Color(0xEEFFFFFF),
        elevation = 8.dp,
    ){
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally){
            Row(
                modifier = Modifier.height(56.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ){
                Text(
                    text = "MY LIST",
                    modifier = Modifier.padding(start = 16.dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                // selected must equal one of the option labels exactly for a segment to show as
                // chosen. ListScreen passes "ANIME" at first and afterwards the label last picked.
                SegmentedTabs(
                    modifier = Modifier.width(120.dp).padding(end = 12.dp),
                    options = listOf("MANGA", "ANIME"),
                    onSelect = { selectList(it) },
                    selected = currentList,
                )
            }
            // The banner enters by sliding down from its own height above, expanding from the top
            // edge and fading in from 0.3 alpha. With no exit given, it leaves with
            // AnimatedVisibility's default exit.
            AnimatedVisibility(
                visible = operationState.value.first != 0,
                enter = slideInVertically(initialOffsetY = { -it })
                        + expandVertically(expandFrom = Alignment.Top)
                        + fadeIn(initialAlpha = 0.3f),
            ){
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { resetOperationState() },
                    horizontalArrangement = Arrangement.SpaceBetween,
                ){
                    // For example, Pair(1, "Done") shows "Done" in the banner, and after a reset
                    // to Pair(0, "") the banner hides.
                    Text(text = operationState.value.second)
                }
            }
        }
    }
}
/**
 * Shows an error banner with a Retry button only when the refresh load failed and no items are
 * held. Retry asks the paging items to repeat the failed load. If the refresh failed while items
 * are still present, only an empty surface-coloured box is drawn.
 */
@Composable
fun <T : Any> PagingFooter(lazyList: LazyPagingItems<T>){
    if(lazyList.loadState.refresh is LoadState.Error){
        Box(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.surface).padding(16.dp),
            contentAlignment = Alignment.Center,
        ){
            if(lazyList.itemCount == 0){
                Column(horizontalAlignment = Alignment.CenterHorizontally){
                    ErrorBanner()
                    Spacer(modifier = Modifier.size(16.dp))
                    Button(
                        onClick = { lazyList.retry() },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colors.primary,
                            contentColor = Color.White,
                        ),
                    ){
                        Text(text="Retry")
                    }
                }
            }
        }
    }
}

/**
 * Keeps which list is shown and wires the header's banner to the view model.
 */
@Composable
fun ListScreen(listScreenViewModel: ListScreenViewModel, navController: NavController){
    // Until the LiveData emits, the state holds code 0, so the banner starts hidden.
    val operationState = listScreenViewModel.statusMessageSource.observeAsState(Pair(0,"No operation"))

    // The state is saved under an explicit key, so the chosen list survives recreation of the
    // activity, and it starts as "ANIME".
    var currentList by rememberSaveable(key = "currentList") { mutableStateOf("ANIME") }

    Column {
        // Dismissing the banner writes code 0 to the view model's statusMessage. The banner hides
        // once statusMessageSource reports a code of 0.
        ListHeader(
            modifier = Modifier,
            currentList = currentList,
            selectList = {currentList = it},
            operationState = operationState,
            resetOperationState = {listScreenViewModel.statusMessage.value=Pair(0,"")}
        )
        // Labels are matched in lower case, so "ANIME" selects AnimeList and "MANGA" selects
        // MangaList. Any other value draws no list below the header.
        val listValue = currentList.lowercase()
        when(listValue){
            "anime" -> AnimeList(modifier = Modifier.fillMaxHeight(1f), listScreenViewModel= listScreenViewModel, navController = navController)
            "manga" -> MangaList(modifier = Modifier.fillMaxHeight(1f),listScreenViewModel = listScreenViewModel, navController = navController)
            else -> {}
        }
    }
}
/**
 * Uses the same layout as AnimeList, with reading statuses. The sort sources go to the pages as
 * StateFlows, which MangaListPage collects itself.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MangaList(modifier: Modifier = Modifier, listScreenViewModel: ListScreenViewModel, navController: NavController){
    val pagerState = rememberPagerState()
    // As in AnimeList, these titles are the keys of the when below. Page 0 is "Reading" and page 5
    // is "All".
    val tabs = listOf("Reading","Plan to Read","On Hold","Completed","Dropped","All")
    val scope = rememberCoroutineScope()
    // Paging items for all six statuses are collected here, outside the pager, whichever page is
    // visible.
    val readingList = listScreenViewModel.readingMangaItems.collectAsLazyPagingItems()
    val planToReadList = listScreenViewModel.planToReadMangaItems.collectAsLazyPagingItems()
    val allList = listScreenViewModel.allMangaItems.collectAsLazyPagingItems()
    val completedList = listScreenViewModel.completedMangaItems.collectAsLazyPagingItems()
    val droppedList = listScreenViewModel.droppedMangaItems.collectAsLazyPagingItems()
    val onHoldList = listScreenViewModel.onHoldMangaItems.collectAsLazyPagingItems()
    Column {
        Surface(
            color = AppTheme.colors.background,
            contentColor = AppTheme.colors.onBackground,
            elevation = 8.dp,
        ) {
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = AppTheme.colors.primary.copy(alpha = 0.7f),
                contentColor = Color(0xEEFFFFFF),
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
                },
            ) {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(text = title) },
                    )
                }
            }
        }
        HorizontalPager(count = tabs.size, state = pagerState, verticalAlignment = Alignment.Top) { page ->
            when (tabs[page]) {
                "Reading" -> {
                    // Only the Reading page passes content, forwarding an item and its callback to
                    // addOneChapter.
                    MangaListPage(
                        modifier = modifier,
                        listState = readingList.rememberLazyListState(),
                        pagingItems = readingList,
                        currentSort = listScreenViewModel.readingMangaSortSource,
                        updateSort = { listScreenViewModel.readingMangaSort(it)},
                        navController = navController,
                        content = { manga, callback -> listScreenViewModel.addOneChapter(manga, callback) },
                    )
                }
                "Plan to Read" -> {
                    MangaListPage(
                        modifier = modifier,
                        listState = planToReadList.rememberLazyListState(),
                        pagingItems = planToReadList,
                        currentSort = listScreenViewModel.planToReadMangaSortSource,
                        updateSort = { listScreenViewModel.planToReadMangaSort(it)},
                        navController = navController,
                    )
                }
                "On Hold" -> {
                    MangaListPage(
                        modifier = modifier,
                        listState = onHoldList.rememberLazyListState(),
                        pagingItems = onHoldList,
                        currentSort = listScreenViewModel.onHoldMangaSortSource,
                        updateSort = { listScreenViewModel.onHoldMangaSort(it)},
                        navController = navController,
                    )
                }
                "Completed" -> {
                    MangaListPage(
                        modifier = modifier,
                        listState = completedList.rememberLazyListState(),
                        pagingItems = completedList,
                        currentSort = listScreenViewModel.completedMangaSortSource,
                        updateSort = { listScreenViewModel.completedMangaSort(it)},
                        navController = navController,
                    )
                }
                "Dropped" -> {
                    MangaListPage(
                        modifier = modifier,
                        listState = droppedList.rememberLazyListState(),
                        pagingItems = droppedList,
                        currentSort = listScreenViewModel.droppedMangaSortSource,
                        updateSort = { listScreenViewModel.droppedMangaSort(it)},
                        navController = navController,
                    )
                }
                "All" -> {
                    MangaListPage(
                        modifier = modifier,
                        listState = allList.rememberLazyListState(),
                        pagingItems = allList,
                        currentSort = listScreenViewModel.allMangaSortSource,
                        updateSort = { listScreenViewModel.allMangaSort(it)},
                        navController = navController,
                    )
                }
            }
        }
    }
}

/**
 * One manga status list, laid out like AnimeListPage. The sort comes in as a StateFlow and is
 * collected as state.
 */
@Composable
fun MangaListPage(
    modifier: Modifier = Modifier,
    navController: NavController,
    listState: LazyListState,
    pagingItems: LazyPagingItems<MangaListData>,
    currentSort: StateFlow<String>,
    updateSort: (String) -> Unit,
    content: ((MangaListData, UpdatedCallback) -> Unit)? = null
){
    // These play the same roles as in AnimeListPage and reset when the page leaves composition.
    var showHeader by remember { mutableStateOf(false) }
    var countState by remember { mutableStateOf(false)}
    // The menu entries come from MangaSortNameMap, which is separate from the anime sort names.
    val sortTypes = MangaSortNameMap.names.keys.toList()
    // This is null without a current back stack entry. The effect below then skips the reload and
    // leaves the flag untouched.
    val refListener = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("refresh")?.observeAsState()

    // Reloads the list when another screen has flagged this entry with "refresh"
    LaunchedEffect(refListener){
        if(refListener?.value == true){
            delay(100)
            pagingItems.refresh()
            navController.currentBackStackEntry?.savedStateHandle?.set("refresh",false)
        }
    }
    // Reloads a list that stayed empty although more pages could follow
    // Looked at again whenever a refresh starts or ends, so a list still loading at the first look
    // is not left empty.
    LaunchedEffect(pagingItems.itemCount, pagingItems.loadState.refresh){
        // As in AnimeListPage, any change of count or refresh state during the wait restarts the
        // effect. A list whose append has reached the end of pagination is left empty.
        delay(1000)
        if(pagingItems.itemCount==0){
            if(pagingItems.loadState.refresh is LoadState.NotLoading && !pagingItems.loadState.append.endOfPaginationReached){
                pagingItems.refresh()
            }
        }
    }
    // Refreshes only after a sort was picked from the menu. A newer pick within the one-second
    // wait restarts the effect, and countState is cleared only once a refresh has run. currentSort
    // is collected here, so a new value restarts the effect.
    val sortState = currentSort.collectAsState()
    // Picking the label already shown leaves sortState.value unchanged, so the effect does not
    // restart and countState stays set.
    LaunchedEffect(sortState.value){
        if(countState){
            delay(1000)
            pagingItems.refresh()
            countState = false
        }
    }
    // The spinner shows only during a refresh load, not during appends.
    val state = rememberSwipeRefreshState(pagingItems.loadState.refresh == LoadState.Loading)
    // Here the refresh container and the list both fill the available size, on top of the modifier
    // passed in.
    PullRefresh(
        state = state,
        onRefresh = { pagingItems.refresh()},
        modifier = Modifier.fillMaxSize().padding(bottom = 56.dp),
        content = {
            LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
                // The sort header is the first item and scrolls with the list.
                item {
                    Box {
                        TextButton(onClick = { showHeader = true }) {
                            Text(text = sortState.value)
                        }
                        DropdownMenu(expanded = showHeader, onDismissRequest = { showHeader = false }) {
                            sortTypes.forEach { sortType ->
                                DropdownMenuItem(onClick = {
                                    countState = true
                                    updateSort(sortType)
                                    showHeader = false
                                }) {
                                    Text(text = sortType)
                                }
                            }
                        }
                    }
                }
                // The empty message shows only after a refresh that ended without error and with
                // no items.
                if (pagingItems.itemCount == 0 && pagingItems.loadState.refresh is LoadState.NotLoading) {
                    item { EmptyListMessage() }
                }
                // Each loaded item is drawn by ItemsIndexedContent, and null slots draw nothing.
                // The cast requires navController to be a NavHostController, or it throws
                // ClassCastException when an item is drawn.
                items(count = pagingItems.itemCount) { index ->
                    pagingItems[index]?.let { manga ->
                        ItemsIndexedContent(index, manga, pagingItems, content, navController as NavHostController)
                    }
                }
                // The footer shows the error banner and Retry only for a failed refresh with no
                // items.
                item { PagingFooter(pagingItems) }
            }
        },
    )
}
