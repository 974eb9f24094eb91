/*
 * Builds the Compose UI for a manga detail screen from a MangaScreenViewModel and the MangaDetails
 * it publishes. drawMangaScreen is the entry point: it observes the view model's LiveData,
 * requests the details, and places the content inside a pull-to-refresh layout under a bottom
 * sheet. That screen and its sheet share one scaffold state. The other composables render plain
 * values or a MangaDetails passed in: a stats card, a collapsible synopsis, a horizontal genre
 * row, a cover-and-title header and a label/value info table. Of these, only drawSynopsis
 * remembers state of its own, and the file-level Suppress annotation covers every declaration
 * below it.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.manga.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import app.manga.ui.components.RefreshLayout
import app.manga.ui.components.dashedBorder
import app.theme.AppTheme
import app.theme.NoRippleTheme
import app.theme.Shapes
import coil.compose.rememberImagePainter
import com.google.accompanist.flowlayout.FlowRow
import com.evdarex.rockmal.model.mal.Genre
import com.evdarex.rockmal.model.mal.MangaDetails
import com.evdarex.rockmal.model.mal.alternativeTitles
import com.evdarex.rockmal.model.mal.endDate
import com.evdarex.rockmal.model.mal.firstName
import com.evdarex.rockmal.model.mal.lastName
import com.evdarex.rockmal.model.mal.startDate
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel

/**
 * Shows member and like counts side by side in an elevated card with a dashed border in the
 * primary color; both arrive as strings and are displayed exactly as given.
 */
@Composable
fun drawStatsRow(members: String?, likes: String?) {
    Card(
        modifier = Modifier
            .padding(24.dp, 8.dp)
            .fillMaxWidth()
            .dashedBorder(3.dp, AppTheme.colors.primary, RectangleShape, 10.dp, 10.dp),
        backgroundColor = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurface,
        elevation = 8.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each column stacks a fixed glyph at 24sp above its value at 12sp.
                Text(
                    text = "\uD83D\uDC65",
                    fontSize = 24.sp
                )
                // A null count becomes an empty string, so the column keeps its glyph and layout
                // instead of disappearing.
                Text(
                    text = members ?: "",
                    fontSize = 12.sp
                )
            }
            Column(
                modifier = Modifier
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "\uD83D\uDC4D",
                    fontSize = 24.sp
                )
                Text(
                    text = likes ?: "",
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Shows the synopsis cut to four lines with an ellipsis until tapped; tapping the text block or
 * the arrow flips the same flag, and animateContentSize animates the height change between the two
 * states.
 */
@Composable
fun drawSynopsis(synopsis: String) {
    // rememberSaveable keeps the flag across recomposition and activity recreation, so an expanded
    // synopsis stays expanded after rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // BottomStart alignment pins the fade overlay declared below to the bottom-left of this box,
    // so its 140dp gradient covers the end of the column rather than the top.
    Box(contentAlignment = Alignment.BottomStart) {
        Column(modifier = Modifier
            .clickable {
                expanded = !expanded
            }
            .padding(16.dp, 8.dp)
            .animateContentSize()) {
            Text(text = "Synopsis", color = Color.Gray, fontWeight = FontWeight.Bold )
            // Both branches render the same text and only the collapsed one caps it at four lines,
            // so a synopsis of four lines or fewer looks the same either way.
            if (expanded) {
                Text(text = synopsis, textAlign = TextAlign.Left)
            } else {
                Text(text = synopsis, textAlign = TextAlign.Left, overflow = TextOverflow.Ellipsis, maxLines = 4)
            }
            // The arrow points up when expanded and down when collapsed; fillMaxWidth makes the
            // whole strip under the text its tap target.
            Icon(
                imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = "toggle",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clickable {
                        expanded = !expanded
                    }
                    .fillMaxWidth(),
                tint = AppTheme.colors.onSurface
            )
        }
        // Fade overlay over the synopsis text
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .background(
                Brush.verticalGradient(listOf(Color.Transparent, AppTheme.colors.background.copy(alpha = 0.2f))),
                RoundedCornerShape(4.dp)
            ))
    }
}

/**
 * Lays out genres in a horizontally scrolling row with an 8dp spacer as the first and last item,
 * giving the chips an edge margin; an empty list yields only the two spacers.
 */
@Composable
fun drawGenres(animeGenres: List<Genre>) {
    LazyRow(modifier = Modifier
        .padding(top = 16.dp, bottom = 8.dp)) {
        item {
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Items are addressed by index, and each gets the whole list plus its position, leaving
        // GenreItemContent to pick its own element.
        items(animeGenres.size) { index ->
            GenreItemContent(animeGenres, index)
        }
        item {
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}


/**
 * Reads details, loading status and operation status from the view model as Compose state and
 * passes them, with the scaffold state and a coroutine scope, to the sheet and the main content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun drawMangaScreen(mangaScreenViewModel: MangaScreenViewModel, mangaId: Int, navController: NavController) {
    // Stays null until the LiveData holds a value; nothing is drawn inside the refresh area while
    // it is null.
    val mangaDetails = mangaScreenViewModel.mangaDetails.observeAsState()
    // Saved under the fixed key "refreshState", so the request below runs once per saved screen
    // state rather than on every recomposition or after rotation.
    val (refreshed, setRefreshed) = rememberSaveable(key = "refreshState") { mutableStateOf(false) }

    // Keyed on a constant, this effect starts once when the composable enters composition and is
    // not restarted by recomposition.
    LaunchedEffect(true) {
        if (mangaDetails.value == null) {
            mangaScreenViewModel.getMangaDetails(mangaId, true)
        }
    }
    // This call runs directly during composition, before the effect body starts; on a first entry
    // with no details, a request with false goes out first, then a second one with true if the
    // details are still null when the effect runs.
    if (!refreshed) {
        mangaScreenViewModel.getMangaDetails(mangaId, false)
        setRefreshed(true)
    }

    val context = LocalContext.current
    // Until the LiveData emits, RefreshLayout receives the initial value -23.
    val loadingStatus = mangaScreenViewModel.loadingStatus.observeAsState(-23)
    // This one state object is handed to drawMangaSheet and to the content, so both work with the
    // same sheet and the same SnackbarHostState.
    val scaffoldState = rememberBottomSheetScaffoldState(snackbarHostState = remember { SnackbarHostState() })
    val coroutineScope = rememberCoroutineScope()
    // Until the view model emits, the content sees Pair(0, "No operation").
    val operationStatus = mangaScreenViewModel.operationStatus.observeAsState(Pair(0, "No operation"))
    // Plain remember, unlike the refresh flag, so this flag resets to false when the screen is
    // recreated.
    val showDialog = remember { mutableStateOf(false) }

    // A peek height of zero hides the sheet completely while collapsed; it appears only when
    // expanded through scaffoldState.
    BottomSheetScaffold(
        sheetContent = {
            drawMangaSheet(mangaScreenViewModel, navController, scaffoldState)
        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetElevation = 8.dp,
        sheetBackgroundColor = AppTheme.colors.primary,
        sheetContentColor = AppTheme.colors.onPrimary,
        sheetPeekHeight = 0.dp
    ) {
        Column {
            CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Pull-to-refresh always requests with true, as the effect above does when no details
            // are present.
            RefreshLayout(
                loadingStatus,
                onRefresh = { mangaScreenViewModel.getMangaDetails(mangaId, true) }
            ) {
                // Runs only when details are non-null; MangaInfoContent2 is called with the
                // observed states and its return value is invoked immediately.
                mangaDetails.value?.let { MangaInfoContent2(operationStatus, mangaScreenViewModel, showDialog, mangaDetails, navController, mangaId, coroutineScope, scaffoldState, context)() }
            }
        }
    }

}




/**
 * Draws the top banner: cover image, rank or Hentai badge, status badge, title and a wrapping row
 * of media type, volumes, start date and chapters, all placed by ConstraintLayout over a gradient
 * background.
 */
@Composable
fun drawMangaHeader(
    rank: Int?,
    title: String?,
    mediaType: String?,
    numVolumes: Int?,
    startDate: String?,
    numChapters: Int?,
    imageUrl: String?,
    status: String?,
    genres: List<Genre>?
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (titleRef, rankRef, coverRef, volumesRef, backgroundRef,
            mediaTypeRef, startDateRef, statusRef, chaptersRef, infoRowRef) = createRefs()

        // Spans from the parent top to the bottom of the info row with fillToConstraints, so the
        // gradient grows with a long title or a wrapped info row.
        Box(modifier = Modifier
            .constrainAs(backgroundRef) {
                top.linkTo(parent.top)
                bottom.linkTo(infoRowRef.bottom)
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            }
            .background(
                Brush.verticalGradient(
                    listOf(
                        AppTheme.colors.primary,
                        AppTheme.colors.primary.copy(alpha = 0.7f),
                        Color.Transparent
                    )
                )
            ))

        // Coil loads the cover from imageUrl into a fixed 120 by 180dp box with Crop, so images of
        // other proportions are trimmed rather than letterboxed.
        Image(
            painter = rememberImagePainter(imageUrl),
            contentDescription = "manga.title",
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .clip(Shapes.medium)
                .constrainAs(coverRef) {
                    top.linkTo(backgroundRef.top, 16.dp)
                    start.linkTo(backgroundRef.start, 16.dp)
                },
            contentScale = ContentScale.Crop
        )

        // The comparison with true treats null genres as not containing the entry, so a missing
        // list shows the rank; the check builds Genre(12, "Hentai") and relies on contains
        // matching it against list entries.
        if (genres?.contains(Genre(12, "Hentai")) != true) {
            // Zero and null both show N/A; a rank of 57 renders "Rank #57".
            val rankText = if (rank == 0 || rank == null) "N/A" else rank.toString()
            // The box is constrained between the cover's end and the status badge's start, so the
            // rank text is centered in the space left between them.
            Box(modifier = Modifier
                .padding(8.dp)
                .constrainAs(rankRef) {
                    top.linkTo(coverRef.top)
                    start.linkTo(coverRef.end)
                    end.linkTo(statusRef.start)
                }) {
                Text(
                    text = "Rank #$rankText",
                    color = Color(0xEEFFFFFF),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        } else {
            // Uses the same constraints as the rank branch, so title and status stay anchored to
            // rankRef whichever badge is drawn.
            Box(modifier = Modifier
                .constrainAs(rankRef) {
                    top.linkTo(coverRef.top)
                    start.linkTo(coverRef.end)
                    end.linkTo(statusRef.start)
                }) {
                Text(
                    text = "Hentai",
                    modifier = Modifier
                        .padding(8.dp, 8.dp, 4.dp, 8.dp)
                        .background(Color.Red)
                        .padding(4.dp, 2.dp),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        // The title hangs below whichever badge occupies rankRef and starts at the cover's right
        // edge.
        Text(
            text = title.toString(),
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(rankRef.bottom)
                    start.linkTo(coverRef.end)
                }
                .padding(8.dp)
                .padding(bottom = 12.dp),
            color = Color.White.copy(alpha = 0.95f),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )

        // FlowRow moves the four values onto further lines when they don't fit, and the row begins
        // under the title's start edge.
        FlowRow(modifier = Modifier.constrainAs(infoRowRef) {
            top.linkTo(titleRef.bottom)
            start.linkTo(titleRef.start)
        }) {
            Text(
                text = "$mediaType",
                modifier = Modifier
                    .constrainAs(mediaTypeRef) { start.linkTo(backgroundRef.start) }
                    .padding(end = 8.dp),
                color = Color.White
            )
            Text(
                text = "$numVolumes",
                modifier = Modifier
                    .constrainAs(volumesRef) { start.linkTo(mediaTypeRef.end) }
                    .padding(end = 8.dp),
                color = Color.White
            )
            Text(
                text = "$startDate",
                modifier = Modifier
                    .constrainAs(startDateRef) { start.linkTo(volumesRef.end) }
                    .padding(end = 8.dp),
                color = Color.White
            )
            Text(
                text = "$numChapters",
                modifier = Modifier
                    .constrainAs(chaptersRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(startDateRef.end)
                    },
                color = Color.White
            )
        }

        // Centered vertically on the rank line and held 16dp from the right edge; the rank box's
        // end constraint points here, so the two share one line.
        Box(
            modifier = Modifier.constrainAs(statusRef) {
                top.linkTo(rankRef.top)
                bottom.linkTo(rankRef.bottom)
                end.linkTo(parent.end, 16.dp)
            },
            contentAlignment = Alignment.CenterEnd
        ) {
            // Underscores become spaces and letters are uppercased, e.g. "on_hold" becomes "ON
            // HOLD"; a null status leaves an empty bordered box.
            Text(
                text = status?.replace("_", " ")?.uppercase() ?: "",
                modifier = Modifier
                    .border(1.dp, Color.White, RectangleShape)
                    .padding(8.dp, 4.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Renders the More Info table: each row puts a gray label on the left and a right-aligned value
 * taking 60% of the width, with SpaceBetween pushing them apart.
 */
@Composable
fun drawMangaDetails(mangaDetails: MangaDetails) {
    Column(modifier = Modifier
        .padding(16.dp, 8.dp)
        .fillMaxWidth()) {

        Text(text = "More Info", color = Color.Gray, fontWeight = FontWeight.Bold)
        val alternativeTitles = mangaDetails.alternativeTitles
        // Synonyms get one right-aligned line each inside a single row; the row is skipped only
        // when the list is null, so an empty list still shows the label.
        alternativeTitles?.synonyms?.let { synonyms ->
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = "Synonyms", color = Color.Gray)
                Column(modifier = Modifier.fillMaxWidth(0.6f), horizontalAlignment = Alignment.End) {
                    synonyms.forEach {
                        Text(text = "$it", modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 2.dp), textAlign = TextAlign.Right)
                    }
                }
            }
        }
        // The English and Japanese rows appear only when those titles are non-null.
        alternativeTitles?.englishTitle?.let {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = "English", color = Color.Gray)
                Text(text = "${it}", modifier = Modifier.fillMaxWidth(0.6f), textAlign = TextAlign.Right)
            }

        }
        alternativeTitles?.japaneseTitle?.let {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = "Japanese", color = Color.Gray)
                Text(text = "${it}", modifier = Modifier.fillMaxWidth(0.6f), textAlign = TextAlign.Right)
            }
        }

        // The Start Date row is drawn in every case, whatever the value.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = "Start Date", color = Color.Gray)
            Text(text = "${mangaDetails.startDate}", modifier = Modifier.fillMaxWidth(0.6f), textAlign = TextAlign.Right)
        }

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = "End Date", color = Color.Gray)
            // Unlike the start date, a null end date shows "??".
            Text(text = "${mangaDetails.endDate ?: "??"}", modifier = Modifier.fillMaxWidth(0.6f), textAlign = TextAlign.Right)
        }

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = "Background", color = Color.Gray)
            // Underscores become spaces and only the first character is capitalized, e.g. "a_b c"
            // becomes "A b c"; a null background gives an empty value.
            Text(
                text = mangaDetails.background?.replace("_", " ")?.capitalize() ?: "",
                modifier = Modifier.fillMaxWidth(0.6f),
                textAlign = TextAlign.Right
            )
        }



        // The Authors row is always drawn and its value column stays empty when authors is null;
        // each author prints first and last name, then the role in parentheses on a second line.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = "Authors", color = Color.Gray)
            Column {
                mangaDetails.authors?.let {
                    for (x in it) {
                        Text(
                            "${x.node.firstName} ${x.node.lastName}\n(${x.role})",
                            modifier = Modifier.fillMaxWidth(0.6f),
                            textAlign = TextAlign.Right
                        )
                    }
                }
            }
        }

        // serialization
        mangaDetails.serialization?.let {
            // Unlike Authors, this row is drawn only when the list is non-null and non-empty, with
            // one name per line.
            if(it.isNotEmpty()) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = "Serialization", color = Color.Gray)
                    Column {
                        for (x in it) {
                            Text(
                                "${x.node.name}",
                                modifier = Modifier.fillMaxWidth(0.6f),
                                textAlign = TextAlign.Right
                            )
                        }
                    }
                }
            }
        }


    }
}
