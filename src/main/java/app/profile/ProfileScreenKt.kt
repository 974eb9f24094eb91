/*
 * Builds the Compose UI for a user's profile screen out of the user and statistics entities held
 * by a ProfileViewModel. ProfileScreen observes the view model's LiveData, starts the profile
 * loads once a user name is known, and stacks a header, a tab row, a status banner and a
 * pull-to-refresh area that holds the pager. The pages use the other composables: stats cards turn
 * status counts into chart shares and pair them with a colour legend, and favourites and friends
 * lists each overlay a grey message when their data is null or empty. The file-wide suppression
 * lets the file compile calls to APIs whose deprecation level is ERROR.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import app.anime.ui.FavouriteItemRow
import app.model.FavouriteType
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.evdarex.rockmal.model.jikanV4.JikanFriendsResponse
import com.evdarex.rockmal.ui.profile.ProfileViewModel
import kotlinx.coroutines.launch
import app.anime.ui.ArcChart
import app.anime.ui.ArcChartValue
import app.anime.ui.PullRefresh as RefreshableContent
import app.anime.ui.LoadStateBanner as StatusMessage
import app.anime.ui.rememberLoadState as rememberStatusMessageState
import app.cache.entity.JikanUserAnimeStatsEntity
import app.cache.entity.JikanUserFavouritesEntity
import app.cache.entity.JikanUserMangaStatsEntity
import app.cache.entity.MalUserEntity
import app.theme.AppTheme
import app.theme.PROFILE_COLOR_COMPLETED
import app.theme.PROFILE_COLOR_DROPPED
import app.theme.PROFILE_COLOR_ON_HOLD
import app.theme.PROFILE_COLOR_PLAN
import app.theme.PROFILE_COLOR_WATCHING

/**
 * Shows a bordered card with a header, an arc chart of the five anime list statuses beside a
 * matching legend, and a footer strip with four summary figures.
 */
@Composable
fun AnimeStats(animeStats: JikanUserAnimeStatsEntity) {
    Card(
        modifier = Modifier.padding(0.dp, 4.dp),
        backgroundColor = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurface,
        border = BorderStroke(2.dp, AppTheme.colors.accent),
        elevation = 8.dp
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "ANIME STATS",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The chart sits on the left and AnimeStatusList on the right, in the same row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                val total = animeStats.totalEntries

                // Each status count becomes its share of the total by float division, so 30
                // watching out of 120 entries gives 0.25. The order and colours here must match
                // AnimeStatusList, or the legend will describe the wrong arcs.
                val values = listOf(
                    ArcChartValue(
                        animeStats.watching.toFloat() / total,
                        color = PROFILE_COLOR_WATCHING
                    ),
                    ArcChartValue(
                        animeStats.completed.toFloat() / total,
                        color = PROFILE_COLOR_COMPLETED
                    ),
                    ArcChartValue(
                        animeStats.onHold.toFloat() / total,
                        color = PROFILE_COLOR_ON_HOLD
                    ),
                    ArcChartValue(
                        animeStats.dropped.toFloat() / total,
                        color = PROFILE_COLOR_DROPPED
                    ),
                    ArcChartValue(
                        animeStats.planToWatch.toFloat() / total,
                        color = PROFILE_COLOR_PLAN
                    ),
                )
                // The shares go in as fractions, and the raw total is passed separately as
                // entryCount.
                ArcChart(
                    values,
                    modifier = Modifier
                        .size(180.dp)
                        .padding(16.dp),
                    stroke = Stroke(width = 50f, cap = StrokeCap.Round),
                    entryCount =  animeStats.totalEntries
                )
                Spacer(modifier = Modifier.size(16.dp))
                AnimeStatusList(animeStats)
            }
            // The copy with alpha 1f makes the accent colour fully opaque behind the white footer
            // text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.accent.copy(alpha = 1f))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The newline puts each figure above its label, and SpaceEvenly spreads the four
                // columns across the width.
                Text(
                    text = "${animeStats.daysWatched}\nDays",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "${animeStats.episodesWatched}\nEpisodes",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "${animeStats.meanScore}\nMean Score",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "${animeStats.rewatched}\nRewatched",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Draws the legend for AnimeStats as one row per status: a coloured dot, a gap and the label with
 * its count, in the same order and colours as the chart values.
 */
@Composable
fun AnimeStatusList(
    animeStats: JikanUserAnimeStatsEntity
) {
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 16dp square whose background uses 50 percent rounded corners becomes a filled
            // circle, which serves as the legend dot.
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_WATCHING, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Watching: ${animeStats.watching}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_COMPLETED, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Completed: ${animeStats.completed}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_ON_HOLD, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "On Hold: ${animeStats.onHold}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_DROPPED, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Dropped: ${animeStats.dropped}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_PLAN, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Plan to Watch: ${animeStats.planToWatch}")
        }
    }
}


/**
 * Draws the legend for MangaStats in the same dot, gap and label layout as AnimeStatusList.
 * Reading reuses the watching colour, so both charts share one palette.
 */
@Composable
fun MangaStatusList(
    mangaStats: JikanUserMangaStatsEntity
    ) {
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_WATCHING, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Reading: ${mangaStats.reading}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_COMPLETED, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Completed: ${mangaStats.completed}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_ON_HOLD, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "On Hold: ${mangaStats.onHold}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_DROPPED, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Dropped: ${mangaStats.dropped}")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(16.dp).background(PROFILE_COLOR_PLAN, RoundedCornerShape(50)))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = "Plan to Read: ${mangaStats.planToRead}")
        }
    }
}


/**
 * Builds the manga version of the stats card. It has the same header, chart and legend row as
 * AnimeStats, but its footer shows five figures: days, chapters, volumes, mean score and rereads.
 */
@Composable
fun MangaStats(mangaStats: JikanUserMangaStatsEntity) {
    Card(
        modifier = Modifier.padding(0.dp, 4.dp),
        backgroundColor = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurface,
        border = BorderStroke(2.dp, AppTheme.colors.accent),
        elevation = 8.dp
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "MANGA STATS",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Spacer(modifier = Modifier.size(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                val total = mangaStats.totalEntries

                // Each share is the status count divided by totalEntries as a float, for example
                // 12 reading out of 48 gives 0.25. The order must stay aligned with
                // MangaStatusList.
                val values = listOf(
                    ArcChartValue(
                        mangaStats.reading.toFloat() / total,
                        color = PROFILE_COLOR_WATCHING
                    ),
                    ArcChartValue(
                        mangaStats.completed.toFloat() / total,
                        color = PROFILE_COLOR_COMPLETED
                    ),
                    ArcChartValue(
                        mangaStats.onHold.toFloat() / total,
                        color = PROFILE_COLOR_ON_HOLD
                    ),
                    ArcChartValue(
                        mangaStats.dropped.toFloat() / total,
                        color = PROFILE_COLOR_DROPPED
                    ),
                    ArcChartValue(
                        mangaStats.planToRead.toFloat() / total,
                        color = PROFILE_COLOR_PLAN
                    ),
                )
                ArcChart(
                    values,
                    modifier = Modifier
                        .size(180.dp)
                        .padding(16.dp),
                    stroke = Stroke(width = 50f, cap = StrokeCap.Round),
                    entryCount =  mangaStats.totalEntries
                )
                Spacer(modifier = Modifier.size(16.dp))
                MangaStatusList(mangaStats)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.accent.copy(alpha = 1f))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                Text(
                    text = "${mangaStats.daysRead}\nDays",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "${mangaStats.chaptersRead}\nChapters",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "${mangaStats.volumesRead}\nVolumes",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "${mangaStats.meanScore}\nMean Score",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "${mangaStats.reRead}\nReread",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


/**
 * Lists the user's favourite anime, manga, characters and people, each in its own titled,
 * fixed-height horizontal row. The column scrolls vertically, so the four rows can stack beyond
 * the screen height.
 */
@Composable
fun FavoritesSection(favorites: JikanUserFavouritesEntity, navController: NavController) {
    // The context is read once here and handed to ItemLinkClick for the character and people rows.
    val context  = LocalContext.current
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .verticalScroll(rememberScrollState())) {

        Text(text = "ANIME", modifier = Modifier.padding(8.dp), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        // The fixed 260dp height gives the empty-state overlay below a definite area to centre in,
        // whether or not the row has items.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)) {
            LazyRow {
                // When the list is null, let skips it and the row emits no items. The overlay
                // below then covers the empty space.
                favorites.anime?.let { anime ->
                    items(
                        items = anime,
                        key = { item -> item.hashCode() }) { item ->
                            FavouriteItemRow(item, OpenAnimeDetailsAction(navController, item), FavouriteType.ANIME)
                        }
                }
            }
            // The message is drawn on top of the LazyRow in the same Box, so it shows for both a
            // null list and an empty list.
            if ((favorites.anime.isNullOrEmpty())) {
                Box(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No favourite anime found".uppercase(),
                        color = Color.Gray,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        Text(text = "MANGA", modifier = Modifier.padding(8.dp), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)) {
            LazyRow {
                favorites.manga?.let { manga ->
                    items(
                        items = manga,
                        key = { item -> item.hashCode() }) { item ->
                            FavouriteItemRow(item, { navController.navigate("manga_details/${item.malId}") }, FavouriteType.MANGA)
                        }
                }
            }
            if ((favorites.manga.isNullOrEmpty())) {
                Box(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No favourite manga found".uppercase(),
                        color = Color.Gray,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        Text(text = "CHARACTERS", modifier = Modifier.padding(8.dp), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)) {
            LazyRow {
                favorites.characters?.let { characters ->
                    items(
                        items = characters,
                        key = { item -> item.hashCode() }) { item ->
                            FavouriteItemRow(item, ItemLinkClick(item, context)::invoke, FavouriteType.CHARACTER)
                        }
                }
            }
            if ((favorites.characters.isNullOrEmpty())) {
                Box(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No favourite character found".uppercase(),
                        color = Color.Gray,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        Text(text = "PEOPLE", modifier = Modifier.padding(8.dp), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)) {
           // People use the same link-click handling as characters. Only the FavouriteType passed
           // to the row differs.
           LazyRow {
                favorites.people?.let { people ->
                    items(
                        items = people,
                        key = { item -> item.hashCode() }) { item ->
                            FavouriteItemRow(item, ItemLinkClick(item, context)::invoke, FavouriteType.PEOPLE)
                        }
                }
            }
            if ((favorites.people.isNullOrEmpty())) {
                Box(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No favourite people found".uppercase(),
                        color = Color.Gray,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // Leaves 56dp of blank space below the last row, matching the trailing spacer in
        // ProfileContainer.
        Spacer(modifier = Modifier.size(56.dp))
    }
}


/**
 * Shows the friends list as one lazy item per non-null friend, followed by a footer. A centred
 * message is laid over the list when the friends list is null or empty.
 */
@Composable
fun FriendsList(friendsResponse: JikanFriendsResponse) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn {
            // Items are added one by one in a loop, not with items(), so null entries can be
            // dropped. Each row gets no key, so rows are identified by position.
            friendsResponse.friends?.forEach { friendItem ->
                if (friendItem != null) {
                    item {
                        FriendItemContent(friendItem, context)
                    }
                }
            }
            // The footer is appended even when there are no friends, so the lazy column always has
            // at least one item.
            item {
                FriendsFooter(modifier = Modifier.fillMaxWidth())
            }
        }
        // The check is on the raw list. A list that holds only null entries is not empty, so it
        // shows no rows and no message.
        if (friendsResponse.friends.isNullOrEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "You don't have any friends".uppercase(),
                    color = Color.Gray,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}


/**
 * Gives a page a full-size box with a 100dp minimum height and adds 56dp of empty space after its
 * content.
 */
@Composable
fun ProfileContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied first, and then the minimum height and full size are added
    // on top of it.
    Box(modifier = modifier
        .defaultMinSize(minHeight = 100.dp)
        .fillMaxSize()) {
        Column {
            content()
            Spacer(modifier = Modifier.size(56.dp))
        }
    }
}

/**
 * Draws the top bar with the user's avatar, name, join date and a settings button. A null user
 * gives a blank name and an empty join date.
 */
@Composable
fun UserHeader(user: MalUserEntity?, settingPress: () -> Unit) {
    Surface(modifier = Modifier.statusBarsPadding(), elevation = 16.dp) {
        Row(
            modifier = Modifier
                .background(AppTheme.colors.primary, RectangleShape)
                .fillMaxWidth()
                .padding(8.dp, 8.dp, 8.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The picture URL can be null when the user is, and it is passed to the image painter
            // as is.
            Image(
                painter = rememberImagePainter(user?.picture),
                contentDescription = "UserImage",
                modifier = Modifier
                    .padding(8.dp)
                    .height(56.dp)
                    .width(56.dp)
                    .clip(RoundedCornerShape(50))
                    .drawWithContent { drawContent() },
                contentScale = ContentScale.Crop
            )
            // As the only weighted child, this column takes all the width left in the row, which
            // pushes the settings icon to the right edge.
            Column(modifier = Modifier.padding(start = 8.dp).weight(5f)) {
                Text(
                    text = user?.name ?: "",
                    color = Color(0xEEFFFFFF),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(
                    text = "Joined:  ${(user?.joinedAt ?: " ").split("T")[0]}",
                    color = Color(0xEEFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light
                )
            }
            // Modifiers apply from the outside in: the outer padding stays outside the circular
            // clip, and the inner 8dp padding falls inside the clickable, circular area. The
            // ripple is unbounded and white.
            Icon(
                imageVector = Icons.Outlined.Settings,
                contentDescription = "App Settings",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = false, color = Color.White),
                        onClick = { settingPress() }
                    )
                    .padding(8.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * Collects the view model's LiveData into Compose state and lays out the header, the tabs, the
 * status banner and the refreshable pager. The pager page and the selected tab both follow one
 * pager state.
 */
@Composable
fun ProfileScreen(profileViewModel: ProfileViewModel, navController: NavController) {

    val profile by profileViewModel.profile.observeAsState()
    // statusCode holds -23 until the LiveData emits, and it feeds the status banner below.
    val statusCode by profileViewModel.statusCode.observeAsState(initial = -23)
    val userState by profileViewModel.userState.observeAsState()
    val friends by profileViewModel.friends.observeAsState()
    // Once the signed-in user is known, its name starts the loads of its public profile and friends.
    LaunchedEffect(profile?.name) { profile?.let { ProfileNameUpdate(profileViewModel, it.name)() } }

    val tabs = listOf("Stats", "Favourites", "Friends")
    // The pager state is shared by the tab row, the indicator and the pager, so swiping and
    // tapping a tab stay in step.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val loading by profileViewModel.loading.observeAsState(initial = false)

    Surface(color = AppTheme.colors.background, contentColor = AppTheme.colors.onBackground) {
        Column(Modifier.fillMaxSize()) {
            UserHeader(profile, { navController.navigate("app_settings") })
            // The indicator looks up tabPositions by the current page, so the pager's page count
            // must not go past the three tabs.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = AppTheme.colors.primary.copy(alpha = 0.7f),
                contentColor = Color(0xEEFFFFFF),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    )
                }
            ) {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(text = title) }
                    )
                }
            }
            // The banner state is remembered from the current status code.
            StatusMessage(rememberStatusMessageState(statusCode))
            // The swipe indicator follows the view model's loading flag, and a pull calls refresh.
            RefreshableContent(
                state = rememberSwipeRefreshState(loading),
                onRefresh = { profileViewModel.refresh() }
            ) {
                // rememberUpdatedState passes the latest profile, stats and friends as State
                // objects to the ProfilePager built here, and the trailing call invokes it. If
                // userState is not a UserStats, the safe cast passes null.
                ProfilePager(tabs, pagerState, rememberUpdatedState(profile), rememberUpdatedState(userState as? UserStats), navController, context, rememberUpdatedState(friends))()
            }
        }
    }
}
