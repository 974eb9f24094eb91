/*
 * Builds the anime detail screen in Jetpack Compose from state exposed by AnimeScreenViewModel.
 * AnimeScreen observes the view model's LiveData, starts the detail fetch, and hosts everything in
 * a BottomSheetScaffold whose body is produced by AnimeInfoRoot. The other composables are
 * stateless sections that take plain values or an AnimeDetails and only render them: header card,
 * stats card, synopsis, genre row, theme songs and a table of extra facts. Expand and collapse
 * flags live in each section through rememberSaveable. Null inputs are turned into empty text,
 * fallback markers or omitted rows, so a partly loaded AnimeDetails still renders.
 */
package animeinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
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
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import coil.compose.rememberImagePainter
import com.google.accompanist.flowlayout.FlowRow
import com.evdarex.rockmal.RockMal
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.evdarex.rockmal.model.mal.Genre
import com.evdarex.rockmal.model.mal.Theme
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import components.CoverImage
import kotlinx.coroutines.CoroutineScope
import modifiers.coloredShadow
import app.theme.AppShapes
import app.theme.AppTheme
import java.util.Locale

/**
 * Entry composable for one anime. The view model is the single source of details, load status and
 * operation results. Those State objects go unchanged into AnimeInfoRoot, so recomposition follows
 * the LiveData emissions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AnimeScreen(
    animeScreenViewModel: AnimeScreenViewModel,
    animeId: Int,
    navController: NavController
) {
    // animeState is kept as a State as well as delegated into animeDetails, because AnimeInfoRoot
    // takes the State object itself rather than a snapshot value.
    val animeState = animeScreenViewModel.animeDetails.observeAsState()
    val animeDetails by animeState

    // The flag is saved with rememberSaveable under a fixed key, so it survives configuration
    // changes. The non-forced fetch below therefore runs once per saved screen instance, not on
    // every recomposition or rotation.
    val dataUpToDate =
        rememberSaveable(key = "dataUpToDate") { mutableStateOf(false) }
    // The flag uses plain remember, so it resets to false when the screen is recreated. It is
    // passed down for AnimeInfoRoot to read and toggle.
    val showDialog = remember { mutableStateOf(false) }

    // The key is the constant true, so this effect runs once, after the first composition. It
    // issues the fetch with true only if no details have been observed by then.
    LaunchedEffect(true) {
        if (animeDetails == null) {
            animeScreenViewModel.fetchAnimeDetails(animeId, true)
        }
    }
    // This check runs during composition and runs before the LaunchedEffect body. On a first visit
    // both fetch calls can therefore be issued, the one here with false and the effect's with
    // true.
    if (!dataUpToDate.value) {
        Log.e("AnimeScreen", "getAnimeDetails: Loading $animeId")
        animeScreenViewModel.fetchAnimeDetails(animeId, false)
        dataUpToDate.value = true
    }
    val context = LocalContext.current
    // The initial values apply only until the LiveData emits. Children see them while status and
    // result are still unset.
    val status = animeScreenViewModel.status.observeAsState(initial = -23)
    val result = animeScreenViewModel.result.observeAsState(initial = Pair(0, "No operation"))
    // The SnackbarHostState is created with remember, so snackbars queued through this scaffold
    // state persist across recompositions.
    val scaffoldState = rememberBottomSheetScaffoldState(snackbarHostState = remember { SnackbarHostState() })
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // sheetPeekHeight is 0, so the sheet is fully hidden until something expands it through
    // scaffoldState. The sheet content and the body receive the same scaffoldState, so both act on
    // one sheet and one snackbar host.
    BottomSheetScaffold(
        sheetContent = {
            AnimeBottomSheet(animeScreenViewModel, navController, scaffoldState)
        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetElevation = 8.dp,
        sheetBackgroundColor = AppTheme.colors.background,
        sheetContentColor = AppTheme.colors.onSurface,
        sheetPeekHeight = 0.dp
    ) {
        Surface(
            modifier = Modifier.fillMaxHeight(1f),
            color = AppTheme.colors.background,
            contentColor = AppTheme.colors.onBackground
        ) {
            // AnimeInfoRoot returns a composable function, and the trailing () invokes it
            // immediately inside the Surface's content lambda.
            AnimeInfoRoot(
                loadStatus = status,
                showDialog = showDialog,
                viewModel = animeScreenViewModel,
                animeId = animeId,
                messageState = result,
                animeState = animeState,
                navController = navController,
                scope = coroutineScope,
                scaffoldState = scaffoldState,
                context = context
            )()
        }
    }
}

/**
 * Header card laid out with ConstraintLayout. The gradient background is sized by the content it
 * must cover, the cover image is pinned top-start, and the rank or label and the status chip sit
 * on one line to the right of the image. Title and a FlowRow of score, popularity, media type and
 * source are stacked below. Null numbers render through toString, so a null score shows as the
 * text null, while null strings fall back to empty text.
 */
@Composable
fun AnimeInfoCard(
    rank: Int?,
    title: String?,
    score: Float?,
    popularity: Int?,
    mediaType: String?,
    source: String?,
    imageUrl: String?,
    status: String?,
    genres: List<Genre>?
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // All ten references are created up front, because several constraints point forward to
        // composables declared later, such as rankRef linking to statusRef.
        val (titleRef, rankRef, imageRef, popularityRef, backgroundRef,
            scoreRef, mediaTypeRef, statusRef, sourceRef, flowRowRef) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(backgroundRef) {
                    top.linkTo(parent.top)
                    // The background ends at the bottom of the FlowRow with fillToConstraints, so
                    // the gradient grows with a long title or wrapped metadata instead of having a
                    // fixed height.
                    bottom.linkTo(flowRowRef.bottom)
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
                )
        )
        val painter = rememberImagePainter(data = imageUrl)
        CoverImage(
            painter = painter,
            contentDescription = "anime.title",
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .clip(AppShapes.medium)
                .constrainAs(imageRef) {
                    // The image is anchored to the background's top-start rather than the
                    // parent's. Both start at the parent top, so they coincide.
                    top.linkTo(backgroundRef.top)
                    start.linkTo(backgroundRef.start)
                },
            contentScale = ContentScale.Crop
        )
        // A rank of 0 is treated like a missing rank. Both null and 0 show N/A, and 5 shows 5.
        val rankTxt = if (rank == null || rank == 0) "N/A" else rank.toString()
        // The check uses Genre's equals against a Genre built from these two values. When the list
        // contains that genre, a red label replaces the rank text in the same rankRef slot, so the
        // title below keeps its anchor either way.
        if (genres?.contains(Genre(12, "Hentai")) == true) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .constrainAs(rankRef) {
                        top.linkTo(imageRef.top)
                        start.linkTo(imageRef.end)
                        end.linkTo(statusRef.start)
                    }
            ) {
                Text(
                    text = "Hentai",
                    modifier = Modifier
                        .background(Color.Red, RectangleShape)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .constrainAs(rankRef) {
                        top.linkTo(imageRef.top)
                        start.linkTo(imageRef.end)
                        end.linkTo(statusRef.start)
                    }
            ) {
                Text(
                    text = "Rank #${rankTxt}",
                    color = Color(0xEEFFFFFF),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        // Title sits below whichever rank box was chosen and starts at the image's end edge, so
        // its left edge lines up with the rank text.
        Text(
            text = title.toString(),
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(rankRef.bottom)
                    start.linkTo(imageRef.end)
                }
                .padding(start = 8.dp, bottom = 12.dp),
            color = Color.White.copy(alpha = 0.95f),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        // FlowRow wraps its four texts onto new lines when they exceed the width. The constrainAs
        // calls inside it sit in a FlowRow, not directly in the ConstraintLayout.
        FlowRow(
            modifier = Modifier.constrainAs(flowRowRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(titleRef.start)
            }
        ) {
            Text(
                text = score.toString(),
                modifier = Modifier
                    .constrainAs(scoreRef) { start.linkTo(backgroundRef.start) }
                    .padding(4.dp)
            )
            Text(
                text = popularity.toString(),
                modifier = Modifier
                    .constrainAs(popularityRef) { start.linkTo(scoreRef.end) }
                    .padding(4.dp)
            )
            Text(
                text = mediaType ?: "",
                modifier = Modifier
                    .constrainAs(mediaTypeRef) { start.linkTo(popularityRef.end) }
                    .padding(4.dp)
            )
            Text(
                text = source ?: "",
                modifier = Modifier
                    .constrainAs(sourceRef) { start.linkTo(titleRef.start) }
                    .padding(4.dp)
            )
        }
        // The status chip shares the rank's top edge and hugs the parent's end. The rank box's end
        // is linked to this chip's start, which keeps the rank centred in the space between image
        // and chip.
        Box(
            modifier = Modifier.constrainAs(statusRef) {
                top.linkTo(rankRef.top)
                end.linkTo(parent.end)
            },
            contentAlignment = Alignment.Center
        ) {
            // Underscores become spaces and the text is uppercased with Locale.ROOT, so the result
            // does not depend on device locale. For example, currently_airing becomes CURRENTLY
            // AIRING, and a null status gives an empty chip.
            Text(
                text = status?.replace("_", " ")?.uppercase(Locale.ROOT) ?: "",
                modifier = Modifier
                    .border(1.dp, Color.White, RectangleShape)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Card with up to three evenly spaced columns, each an icon glyph above a small value. Null
 * members or favorites give empty text, and a null duration drops its column entirely, so
 * SpaceEvenly spreads the remaining two.
 */
@Composable
fun UserStats(members: String?, favorites: String?, duration: Int?) {
    Card(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth()
            .coloredShadow(3.dp, AppTheme.colors.primary, RectangleShape, 10.dp, 10.dp),
        backgroundColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.onBackground,
        elevation = 8.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "\uD83D\uDC65", fontSize = 24.sp)
                Text(text = members ?: "", fontSize = 12.sp)
            }
            Column(
                modifier = Modifier.padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "\uD83D\uDC4D", fontSize = 24.sp)
                Text(text = favorites ?: "", fontSize = 12.sp)
            }
            // Integer division truncates the minutes. For example, 1440 gives 24 and 1479 also
            // gives 24.
            duration?.let {
                // duration is given in seconds
                val minutes = it.div(60)
                Column(
                    modifier = Modifier.padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = "⏱️", fontSize = 24.sp)
                    Text(text = "$minutes min", fontSize = 12.sp)
                }
            }
        }
    }
}


/**
 * Collapsible synopsis. Collapsed, it shows at most four lines ending in an ellipsis. Tapping the
 * column or the arrow icon flips the saved flag, and animateContentSize animates the height change
 * between the two text variants.
 */
@Composable
fun Synopsis(synopsis: String) {
    // rememberSaveable keeps the expanded state across configuration changes. It has no explicit
    // key, so the state is tied to this call's position in the composition.
    var showSynopsis by rememberSaveable { mutableStateOf(false) }
    // Children of this Box are stacked in order. The gradient Box declared after the Column is
    // drawn on top of it, aligned to the bottom centre by contentAlignment.
    Box(contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .clickable { showSynopsis = !showSynopsis }
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .animateContentSize()
        ) {
            Text(
                text = "Synopsis",
                color = Color.Gray,
                fontWeight = FontWeight.Bold
            )
            // Two separate Text calls are used instead of one with a conditional maxLines.
            // Expanded shows the full text, and collapsed is capped at 4 lines with an ellipsis.
            if (showSynopsis) {
                Text(
                    text = synopsis,
                    textAlign = TextAlign.Left
                )
            } else {
                Text(
                    text = synopsis,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
            }
            // The icon carries its own clickable, so taps on the arrow are handled there and
            // toggle the same flag as taps elsewhere in the column.
            Icon(
                imageVector = if (showSynopsis) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = "toggle",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clickable { showSynopsis = !showSynopsis }
                    .fillMaxWidth(),
                tint = AppTheme.colors.onBackground
            )
        }
        // A 140dp tinted gradient laid over the bottom of the section. Its height is fixed, so it
        // covers a smaller share of the text when the synopsis is expanded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, AppTheme.colors.secondary.copy(alpha = 0.2f))
                    ),
                    RoundedCornerShape(4.dp)
                )
        )
    }
}

/**
 * Horizontally scrolling row of genre chips. The 8dp spacers are separate lazy items at both ends,
 * so the first and last chips are inset only at the scroll edges. An empty list shows just the two
 * spacers.
 */
@Composable
fun GenreList(animeGenres: List<Genre>) {
    LazyRow(
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
    ) {
        item { Spacer(modifier = Modifier.width(8.dp)) }
        // Each index calls GenreChipItem with the whole list, then invokes the returned function
        // with this LazyItemScope and the index, so the chip chooses its genre from the list by
        // index.
        items(animeGenres.size) { index ->
            GenreChipItem(animeGenres)(this, index)
        }
        item { Spacer(modifier = Modifier.width(8.dp)) }
    }
}


/**
 * Expandable list of opening and ending songs. Tapping a song opens a YouTube search for its text
 * through an ACTION_VIEW intent. The background tint follows the app's stored theme preference,
 * not only the system setting.
 */
@Composable
fun ThemeSection(openingThemes: List<Theme>?, endingThemes: List<Theme>?) {
    // This context is later cast to Activity and its application to the app class to read
    // prefManager. The composable must therefore be hosted in that app's Activity, or the casts
    // throw ClassCastException.
    val context = LocalContext.current
    var showThemes by rememberSaveable(key = "expandedState") { mutableStateOf(false) }
    // Theme preference: 1 = light, 2 = dark, anything else follows the system
    val isDarkTheme =
        when ((context as Activity).application.let { it as RockMal }.prefManager.getTheme()) {
            // A stored value of 0 follows the system setting, the same as the else branch.
            0 -> {
                isSystemInDarkTheme()
            }

            1 -> {
                false
            }

            2 -> {
                true
            }

            else -> {
                isSystemInDarkTheme()
            }
        }
    // The two ARGB literals have very low alpha, so the panel gets a faint light overlay in dark
    // mode and a faint dark overlay in light mode.
    val txtClr = Color(if (isDarkTheme) 0x0FFFFFFF else 0x08000000)
    // animateContentSize is applied before background, so the tinted rounded area animates along
    // with the list expanding and collapsing.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .animateContentSize()
            .background(txtClr, RoundedCornerShape(4.dp))
    ) {
        // clip is applied before clickable, so the touch ripple is confined to the rounded
        // corners.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { showThemes = !showThemes }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "🎶 Opening/Ending Songs",
                modifier = Modifier
                    .padding(4.dp)
                    .weight(1f),
                color = AppTheme.colors.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            Icon(
                imageVector = if (showThemes) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                contentDescription = "Arrow Dropdown",
                tint = AppTheme.colors.onBackground
            )
        }

        // When expanded, each list with its heading is shown only if non-null. An empty but
        // non-null list still shows its heading with no entries below.
        if (showThemes) {
            if (openingThemes != null) {
                Text(
                    text = "Opening Themes",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    color = Color.Gray,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                // Each opening theme is a full-width clickable line in the accent colour, and the
                // whole line is the tap target.
                openingThemes.forEach { theme ->
                    Text(
                        text = theme.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                            .clickable {
                                // Only texts that begin with # are trimmed. Any other text is
                                // passed through unchanged, leading or trailing spaces included.
                                val searchQuery =
                                    if (theme.text.startsWith("#")) theme.text.trim() else theme.text
                                // Uri.encode percent-escapes the query, so spaces, quotes and # in
                                // song titles stay inside the search_query parameter instead of
                                // breaking the URL.
                                val intent =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://www.youtube.com/results?search_query=${Uri.encode(searchQuery)}")
                                    )
                                // Starting the activity with a null options bundle hands the
                                // intent to whichever app handles web links, such as a browser or
                                // a YouTube app.
                                ContextCompat.startActivity(context, intent, null)
                            },
                        color = AppTheme.colors.accent,
                        textAlign = TextAlign.Left
                    )
                }
            }
            // Ending themes repeat the opening-theme rendering, including the same search-intent
            // click. The larger top padding separates the two blocks.
            if (endingThemes != null) {
                Text(
                    text = "Closing Themes",
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    color = Color.Gray,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                // Each ending theme builds its own query and intent on click, so nothing is
                // computed until a line is tapped.
                endingThemes.forEach { theme ->
                    Text(
                        text = theme.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                            .clickable {
                                val searchQuery =
                                    if (theme.text.startsWith("#")) theme.text.trim() else theme.text
                                val intent =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://www.youtube.com/results?search_query=${Uri.encode(searchQuery)}")
                                    )
                                ContextCompat.startActivity(context, intent, null)
                            },
                        color = AppTheme.colors.accent,
                        textAlign = TextAlign.Left
                    )
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * Two-column table of extra facts: a white label on the left and a right-aligned value taking 60%
 * of the width. Synonyms, English and Japanese titles, broadcast and rating rows appear only when
 * the value is non-null. Season, dates, source and studios rows are always present and use
 * fallbacks instead.
 */
@Composable
fun AnimeDetailsSection(animeDetails: AnimeDetails) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = "More Info",
            color = Color.White,
            fontWeight = FontWeight.Bold
        )

        // Synonyms are stacked one per line in an end-aligned column, so a long list grows the row
        // downward rather than wrapping into one string.
        animeDetails.alternativeTitles?.synonyms?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "Synonyms", color = Color.White)
                Column(
                    modifier = Modifier.fillMaxWidth(0.6f),
                    horizontalAlignment = Alignment.End
                ) {
                    it.forEach { text ->
                        Text(
                            text = text,
                            modifier = Modifier.padding(bottom = 2.dp),
                            textAlign = TextAlign.Right
                        )
                    }
                }
            }
        }
        // An empty but non-null English title still produces the row, with a blank value.
        animeDetails.alternativeTitles?.englishTitle?.let { titles ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "English", color = Color.White)
                Text(text = titles, modifier = Modifier.fillMaxWidth(0.6f), textAlign = TextAlign.Right)
            }
        }
        animeDetails.alternativeTitles?.japaneseTitle?.let { titles ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "Japanese", color = Color.White)
                Text(text = titles, modifier = Modifier.fillMaxWidth(0.6f), textAlign = TextAlign.Right)
            }
        }
        // The season row is always shown. When both season and year are null it shows a single
        // space, and for season winter and year 2020 it shows Winter 2020.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Premiered Season", color = Color.White)
            val seasons = animeDetails.startSeason
            Text(
                text = "${seasons?.season?.capitalize() ?: ""} ${seasons?.year ?: ""}",
                modifier = Modifier.fillMaxWidth(0.6f),
                textAlign = TextAlign.Right
            )
        }
        // With a broadcast present but both fields null, the value shows just the comma and space
        // separator.
        animeDetails.broadcast?.let { broadcast ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "Broadcast", color = Color.White)
                Text(
                    text = "${broadcast.dayOfTheWeek?.capitalize() ?: ""}, ${broadcast.startTime ?: ""}",
                    modifier = Modifier.fillMaxWidth(0.6f),
                    textAlign = TextAlign.Right
                )
            }
        }
        // Missing start or end dates show ?? rather than hiding the row, so the table layout stays
        // stable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Start Date", color = Color.White)
            Text(
                text = animeDetails.startDate ?: "??",
                modifier = Modifier.fillMaxWidth(0.6f),
                textAlign = TextAlign.Right
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "End Date", color = Color.White)
            Text(
                text = animeDetails.endDate ?: "??",
                modifier = Modifier.fillMaxWidth(0.6f),
                textAlign = TextAlign.Right
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Underscores become spaces and only the first character is capitalised. For example,
            // light_novel becomes Light novel, and null gives empty text.
            Text(text = "Source", color = Color.White)
            Text(
                text = (animeDetails.source?.replace("_", " ")?.capitalize() ?: ""),
                modifier = Modifier.fillMaxWidth(0.6f),
                textAlign = TextAlign.Right
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Studios", color = Color.White)
            Column {
                // Each studio name is a separate right-aligned line. A null studios list leaves
                // the column empty while the label still shows.
                animeDetails.studios?.forEach { study ->
                    Text(
                        text = study.name,
                        modifier = Modifier.fillMaxWidth(0.6f),
                        textAlign = TextAlign.Right
                    )
                }
            }
        }

        // Rating is shown verbatim, with no reformatting, and the row is omitted when it is null.
        animeDetails.rating?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = "Rating", color = Color.White)
                Text(text = it, modifier = Modifier.fillMaxWidth(0.6f), textAlign = TextAlign.Right)
            }
        }

    }
}
