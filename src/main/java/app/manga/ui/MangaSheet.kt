/*
 * Edits the manga's list entry inside the details screen's bottom sheet, reading from and writing
 * through the MangaScreenViewModel. Saveable text and number states hold the form, and two plain
 * flags, hasExpanded and shouldHide, drive it: while a list status is observed, a false
 * hasExpanded copies that status into the form, and a true shouldHide collapses the sheet. Cancel
 * and Back clear hasExpanded and set shouldHide, so the next composition refills the form and then
 * collapses it. Save launches the update in the composition's coroutine scope and only sets
 * shouldHide, so the edited values stay in the form.
 */
package app.manga.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import app.anime.ui.StatusDropdown
import app.theme.AppThemeLocals
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import kotlinx.coroutines.launch

/**
 * The editor of the manga's list entry, the sheet of the details screen: status, chapters and
 * volumes read (each with -1 / +1 and a field that takes numbers up to the known total, a total of
 * 0 being unknown), start and finish dates from a date picker, and the score on a 0..10 slider.
 * The fields are filled from the list status once it is known; Save sends them (the status label
 * becomes the API's value, e.g. "Plan to Read" -> plan_to_read) and closes the sheet, Cancel and Back
 * close it and fill the fields from the list status again.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun drawMangaSheet(
    mangaScreenViewModel: MangaScreenViewModel,
    navController: NavController,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    // The counts are held as strings so the text fields show them directly; the writes in this
    // function come from integers, from toIntOrNull checks or from ±1 steps, which the toInt()
    // calls below depend on.
    var selectedItem by rememberSaveable(key = "selectedItem") { mutableStateOf("Plan to Read") }
    var chapterCount by rememberSaveable(key = "chapterCount") { mutableStateOf("0") }
    var volumeCount by rememberSaveable(key = "volumeCount") { mutableStateOf("0") }
    var startDateValue by rememberSaveable(key = "startDateValue") { mutableStateOf("") }
    var endDateValue by rememberSaveable(key = "endDateValue") { mutableStateOf("") }
    var sliderValue by rememberSaveable(key = "sliderValue") { mutableStateOf(0f) }
    // The totals are kept as state objects and read through .value; 0 stands for an unknown total
    // and lifts the upper bound, so with 0 a typed 250 is accepted, while with 120 a typed 121 is
    // rejected.
    val totalChapters = rememberSaveable(key = "totalChapters") { mutableStateOf(0) }
    val totalVolumes = rememberSaveable(key = "totalVolumes") { mutableStateOf(0) }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    // These flags use plain remember, so they start false again if the activity is recreated; the
    // copy block then runs once more and overwrites the restored saveable fields with the list
    // status.
    var hasExpanded by remember { mutableStateOf(false) }
    var shouldHide by remember { mutableStateOf(false) }
    // observeAsState yields null until the LiveData has a value, and a null details object or list
    // status skips the whole block below.
    val mangaDetails by mangaScreenViewModel.mangaDetails.observeAsState()
    val myListStatus = mangaDetails?.my_list_status

    // Copies the saved list status into the fields once; later compositions keep the user's edits.
    if (myListStatus != null) {
        if (!hasExpanded) {
            chapterCount = myListStatus.num_chapters_read.toString()
            volumeCount = myListStatus.num_volumes_read.toString()
            // A status outside these five leaves selectedItem at its previous value, which is
            // "Plan to Read" on a fresh form.
            when (myListStatus.status) {
                "reading" -> selectedItem = "Reading"
                "completed" -> selectedItem = "Completed"
                "plan_to_read" -> selectedItem = "Plan to Read"
                "on_hold" -> selectedItem = "On Hold"
                "dropped" -> selectedItem = "Dropped"
            }
            // The integer score becomes the slider position, so 7 becomes 7.0.
            sliderValue = myListStatus.score.toFloat()
            // A null total leaves the earlier value in place, which stays 0, that is unknown, if
            // none was ever set.
            mangaDetails?.num_chapters?.let { totalChapters.value = it }
            mangaDetails?.num_volumes?.let { totalVolumes.value = it }
            // Null dates become empty strings, so the date fields show only their labels.
            startDateValue = myListStatus.startDate ?: ""
            endDateValue = myListStatus.finishDate ?: ""
            // Collapsing on the first fill makes the sheet start closed; setting hasExpanded on
            // the next line keeps this launch from repeating on later recompositions.
            coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.collapse() }
            hasExpanded = true
        }
        // This runs only while a list status exists, so a hide requested before one arrives waits
        // until it does. Because Cancel and Back also clear hasExpanded, the copy above runs first
        // in the same composition and the form is refilled before the sheet closes.
        if (shouldHide) {
            coroutineScope.launch { bottomSheetScaffoldState.bottomSheetState.collapse() }
            shouldHide = false
        }
    }

    // Back is taken over only while the sheet is fully expanded; otherwise it reaches the normal
    // navigation handling.
    val isSheetExpanded = bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded
    BackHandler(enabled = isSheetExpanded) {
        hasExpanded = false
        shouldHide = true
    }

    // The date fields below are disabled, so they draw with these disabled colours; the white
    // values make them match the other fields on the primary-coloured sheet.
    val fieldColors = TextFieldDefaults.outlinedTextFieldColors(
        disabledTextColor = Color.White,
        unfocusedBorderColor = Color.White,
        disabledBorderColor = Color.White
    )
    ConstraintLayout(Modifier.fillMaxWidth().padding(16.dp)) {
        val (statusRef, chaptersRef, chaptersTotalRef, chaptersMinusRef, chaptersPlusRef, volumesRef,
            volumesTotalRef, volumesMinusRef, volumesPlusRef, startRef, finishRef, cardRef, scoreRef) = createRefs()

        StatusDropdown(
            Modifier
                .constrainAs(statusRef) {
                    // Linking both sides to the parent centres the 160dp dropdown, and the 48dp
                    // top margin leaves space above it.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, 48.dp)
                }
                .width(160.dp),
            listOf("Reading", "Completed", "Plan to Read", "On Hold", "Dropped"),
            { selectedItem = it },
            selectedItem
        )

        // ── chapters read ──
        OutlinedTextField(
            value = chapterCount,
            onValueChange = { value ->
                val n = value.toIntOrNull()
                if (n != null && (n <= totalChapters.value || totalChapters.value == 0)) chapterCount = value
            },
            modifier = Modifier
                .constrainAs(chaptersRef) {
                    top.linkTo(statusRef.bottom, 16.dp)
                    start.linkTo(parent.start)
                }
                .width(120.dp),
            label = MangaScreenSingletons.`lambda-3`,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )
        // The total is shown beside the field, so an unknown total reads "/0".
        Text(
            "/" + totalChapters.value,
            Modifier.constrainAs(chaptersTotalRef) {
                top.linkTo(chaptersRef.top)
                bottom.linkTo(chaptersRef.bottom)
                start.linkTo(chaptersRef.end, 4.dp)
            },
            color = Color(0x99FFFFFF)
        )
        // Minus is enabled only above zero, so "1" steps to "0" and the button then turns off.
        Button(
            onClick = { chapterCount = (chapterCount.toInt() - 1).toString() },
            modifier = Modifier.constrainAs(chaptersMinusRef) {
                top.linkTo(chaptersRef.top, 8.dp)
                end.linkTo(chaptersPlusRef.start, 8.dp)
            },
            enabled = chapterCount.toInt() > 0,
            shape = RoundedCornerShape(50),
            content = MangaScreenSingletons.`lambda-1`
        )
        // Plus stays enabled without limit while the total is 0; with a total of 12 it turns off
        // once the count reaches 12.
        Button(
            onClick = { chapterCount = (chapterCount.toInt() + 1).toString() },
            modifier = Modifier.constrainAs(chaptersPlusRef) {
                top.linkTo(chaptersRef.top, 8.dp)
                end.linkTo(parent.end)
            },
            enabled = chapterCount.toInt() < totalChapters.value || totalChapters.value == 0,
            shape = RoundedCornerShape(50),
            content = MangaScreenSingletons.`lambda-2`
        )

        // ── volumes read ──
        OutlinedTextField(
            value = volumeCount,
            onValueChange = { value ->
                val n = value.toIntOrNull()
                if (n != null && (n <= totalVolumes.value || totalVolumes.value == 0)) volumeCount = value
            },
            modifier = Modifier
                .constrainAs(volumesRef) {
                    top.linkTo(chaptersRef.bottom, 8.dp)
                    start.linkTo(chaptersRef.start)
                }
                .width(120.dp),
            label = MangaScreenSingletons.`lambda-6`,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )
        Text(
            "/" + totalVolumes.value,
            Modifier.constrainAs(volumesTotalRef) {
                top.linkTo(volumesRef.top)
                bottom.linkTo(volumesRef.bottom)
                start.linkTo(volumesRef.end, 4.dp)
            },
            color = Color(0x99FFFFFF)
        )
        // The volume buttons follow the same rules as the chapter buttons, against totalVolumes.
        Button(
            onClick = { volumeCount = (volumeCount.toInt() - 1).toString() },
            modifier = Modifier.constrainAs(volumesMinusRef) {
                top.linkTo(volumesRef.top, 8.dp)
                end.linkTo(volumesPlusRef.start, 8.dp)
            },
            enabled = volumeCount.toInt() > 0,
            shape = RoundedCornerShape(50),
            content = MangaScreenSingletons.`lambda-4`
        )
        Button(
            onClick = { volumeCount = (volumeCount.toInt() + 1).toString() },
            modifier = Modifier.constrainAs(volumesPlusRef) {
                top.linkTo(volumesRef.top, 8.dp)
                end.linkTo(parent.end)
            },
            enabled = volumeCount.toInt() < totalVolumes.value || totalVolumes.value == 0,
            shape = RoundedCornerShape(50),
            content = MangaScreenSingletons.`lambda-5`
        )

        // ── start and finish dates, picked from a dialog ──
        OutlinedTextField(
            value = startDateValue,
            onValueChange = { startDateValue = it },
            modifier = Modifier
                .constrainAs(startRef) {
                    // The two date fields link to each other and to the parent edges, and
                    // fillToConstraints lets them share the row width with an 8dp gap.
                    top.linkTo(volumesRef.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(finishRef.start, 8.dp)
                    width = Dimension.fillToConstraints
                }
                .clickable(interactionSource = interactionSource, indication = null,
                    onClick = DatePickerShower(context) { startDateValue = it }),
            enabled = false,
            label = MangaScreenSingletons.`lambda-7`,
            trailingIcon = { ClearButtonContent { startDateValue = it }() },
            singleLine = true,
            colors = fieldColors
        )
        // The finish field mirrors the start field; its picker and clear button write into
        // endDateValue.
        OutlinedTextField(
            value = endDateValue,
            onValueChange = { endDateValue = it },
            modifier = Modifier
                .constrainAs(finishRef) {
                    top.linkTo(volumesRef.bottom, 8.dp)
                    start.linkTo(startRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .clickable(interactionSource = interactionSource, indication = null,
                    onClick = DatePickerShower(context) { endDateValue = it }),
            enabled = false,
            label = MangaScreenSingletons.`lambda-8`,
            trailingIcon = { ClearButtonContent { endDateValue = it }() },
            singleLine = true,
            colors = fieldColors
        )

        // ── score ──
        Card(
            modifier = Modifier
                .padding(8.dp)
                .constrainAs(cardRef) {
                    top.linkTo(startRef.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(50),
            backgroundColor = AppThemeLocals.current.cardBackground
        ) {
            // SliderContent receives the current score and a setter, and the returned composable
            // is invoked at once.
            SliderContent(sliderValue) { sliderValue = it }()
        }
        // Formats with the default locale, so the separator may be a comma.
        Text(
            "Score: %.1f".format(sliderValue),
            Modifier
                .padding(8.dp)
                .constrainAs(scoreRef) {
                    top.linkTo(cardRef.bottom)
                    start.linkTo(cardRef.start)
                },
            color = Color(0xEEFFFFFF),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // ── actions ──
        OutlinedButton(
            onClick = {
                hasExpanded = false
                shouldHide = true
            },
            modifier = Modifier.constrainAs(createRef()) {
                // Cancel sits at the start under the score text, and Save at the end on the same
                // line.
                top.linkTo(scoreRef.bottom, 8.dp)
                start.linkTo(parent.start)
            },
            shape = RoundedCornerShape(50),
            content = MangaScreenSingletons.`lambda-9`
        )
        // If the details or their id are null, nothing is sent, but the sheet still hides.
        // hasExpanded stays true here, so the form keeps the edited values rather than being
        // refilled from the old list status.
        Button(
            onClick = {
                val mangaId = mangaDetails?.id
                if (mangaId != null) {
                    // on the main thread: the operation sets the view model's LiveData values
                    coroutineScope.launch {
                        // The values are read when the tap happens; sliderValue.toInt() truncates,
                        // so a slider at 7.6 is sent as 7.
                        updateMangaDetails(
                            finishDate = endDateValue,
                            model = mangaScreenViewModel,
                            mangaId = mangaId,
                            readChapters = chapterCount.toInt(),
                            totalChapters = volumeCount.toInt(),
                            score = sliderValue.toInt(),
                            status = selectedItem,
                            startDate = startDateValue
                        )
                    }
                }
                shouldHide = true
            },
            modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(scoreRef.bottom, 8.dp)
                end.linkTo(parent.end)
            },
            shape = RoundedCornerShape(50),
            content = MangaScreenSingletons.`lambda-10`
        )
    }
}
