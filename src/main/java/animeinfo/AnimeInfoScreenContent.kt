/*
 * Renders an editor for one anime's list entry: a status dropdown, an episode counter with a text
 * field and minus/plus buttons, start and finish date fields filled from a date picker, a score
 * slider with its formatted value, and Cancel and Save buttons, all placed in one
 * ConstraintLayout. The composable holds no editing state of its own. Every value arrives as a
 * parameter and every edit leaves through a callback, so the caller must feed new values back for
 * the screen to change. Save hands the shown values to the view model's updateListStatus and then
 * hides the editor.
 */
package animeinfo

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.anime.ui.StatusDropdown
import app.theme.AppThemeLocals
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel
import java.util.Calendar
import java.util.Locale

// ---------------------------------------------------------------------------
// List status editor — status, episodes, dates, score and actions
// ---------------------------------------------------------------------------

@Composable
fun AnimeInfoScreenContent(
    displayScore              : Float,
    onStatusSelected          : (String) -> Unit,
    watchedEpisode            : String,
    onRewatchingClick : (String) -> Unit,
    dateInteraction           : MutableInteractionSource,
    totalEpisodes             : MutableState<Int>,
    updateStatus              : String,
    startDate                 : String,
    onStartDateChange         : (String) -> Unit,
    finishDate                : String,
    onFinishDateChange        : (String) -> Unit,
    onSecondaryClick          : (Boolean) -> Unit,
    onEditorVisibleChange     : (Boolean) -> Unit,
    animeId                   : State<Int?>,
    animeScreenViewModel: AnimeScreenViewModel,
    navController: NavController,
    onScoreChange             : (Float) -> Unit,
    context: Context
) {
    ConstraintLayout {
        // All references are created up front so a constraint can point at an element declared
        // further down, as the minus and plus buttons do with episodesRef.
        val (scoreTextRef, cardRef, statusRef, totalRef, episodesRef,
            startDateRef, finishDateRef, decrementRef, incrementRef) = createRefs()

        // These labels are the dropdown's choices, and updateStatus is passed in as the selected
        // one.
        val statusOptions = listOf("Watching", "Completed", "Plan to Watch", "On Hold", "Dropped")

        // Keying remember on onStatusSelected keeps the same wrapper lambda across recompositions
        // and builds a new one only when the callback itself changes.
        val onStatusChange = remember(onStatusSelected) { { status: String -> onStatusSelected(status) } }

        StatusDropdown(
            modifier   = Modifier
                .constrainAs(statusRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .width(160.dp),
            statuses   = statusOptions,
            onSelect   = onStatusChange,
            selected   = updateStatus
        )

        // ── Episode row ───────────────────────────────
        Button(
            onClick  = { onRewatchingClick((watchedEpisode.toInt() - 1).toString()) },
            modifier = Modifier.constrainAs(decrementRef) {
                // Minus sends the count less one as a string and is disabled at 0, so this button
                // cannot take the count below zero; it sits under the episode field, aligned to
                // the field's start edge.
                top.linkTo(episodesRef.bottom)
                start.linkTo(episodesRef.start)
            },
            enabled  = watchedEpisode.toInt() > 0,
            shape    = RoundedCornerShape(50)
        ) { Text("-") }

        // Plus sends the count plus one. With a total of 12 and "12" watched it is disabled, while
        // a total of 0 leaves it enabled at any count.
        Button(
            onClick  = { onRewatchingClick((watchedEpisode.toInt() + 1).toString()) },
            modifier = Modifier.constrainAs(incrementRef) {
                top.linkTo(episodesRef.bottom)
                end.linkTo(episodesRef.end)
            },
            // a total of 0 means the episode count is unknown
            enabled  = watchedEpisode.toInt() < totalEpisodes.value || totalEpisodes.value == 0,
            shape    = RoundedCornerShape(50)
        ) { Text("+") }

        // Input is forwarded only when it parses as an integer no greater than the total, or when
        // the total is 0. With a total of 12, typing "13" or clearing the field to "" calls
        // nothing, so the shown text stays as it was.
        OutlinedTextField(
            value           = watchedEpisode,
            onValueChange   = { value ->
                val episodes = value.toIntOrNull()
                if (episodes != null && (episodes <= totalEpisodes.value || totalEpisodes.value == 0)) {
                    // The raw text is forwarded rather than the parsed number, so "05" reaches the
                    // callback as "05".
                    onRewatchingClick(value)
                }
            },
            modifier        = Modifier
                .constrainAs(episodesRef) {
                    top.linkTo(statusRef.bottom)
                    start.linkTo(parent.start)
                }
                .width(120.dp),
            label           = { Text("Episodes") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )

        // Shows the total beside the episode field, centred vertically on it; an unknown total of
        // 0 is shown as "/0".
        Text(
            text     = "/" + totalEpisodes.value,
            modifier = Modifier.constrainAs(totalRef) {
                top.linkTo(episodesRef.top)
                bottom.linkTo(episodesRef.bottom)
                start.linkTo(episodesRef.end)
            },
            color    = Color(0x99FFFFFF)
        )

        // ── Start / finish dates (picked from a dialog) ──
        OutlinedTextField(
            value         = startDate,
            onValueChange = { onStartDateChange(it) },
            modifier      = Modifier
                .constrainAs(startDateRef) {
                    // The start field stretches from the left edge up to the finish field and sits
                    // between the episode row and the score text.
                    top.linkTo(episodesRef.bottom)
                    bottom.linkTo(scoreTextRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(finishDateRef.start)
                }
                .clickable(interactionSource = dateInteraction, indication = null) {
                    // The field is disabled, so it takes no typing and a date only comes from the
                    // picker or the clear icon. Both date fields share dateInteraction, and
                    // indication = null shows no ripple on the tap.
                    showDatePicker(context, onStartDateChange)
                },
            enabled       = false,
            label         = { Text("Start Date") },
            trailingIcon  = { ClearDateButton(onStartDateChange) },
            singleLine    = true,
            colors        = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor    = Color.White,
                unfocusedBorderColor = Color.White,
                disabledBorderColor  = Color.White
            )
        )

        OutlinedTextField(
            value         = finishDate,
            onValueChange = { onFinishDateChange(it) },
            modifier      = Modifier
                .constrainAs(finishDateRef) {
                    top.linkTo(episodesRef.bottom)
                    start.linkTo(startDateRef.end)
                    end.linkTo(parent.end)
                }
                .clickable(interactionSource = dateInteraction, indication = null) {
                    // As with the start field, the picked date goes to onFinishDateChange. The
                    // white disabled colours keep the field from looking greyed out.
                    showDatePicker(context, onFinishDateChange)
                },
            enabled       = false,
            label         = { Text("Finish Date") },
            trailingIcon  = { ClearDateButton(onFinishDateChange) },
            singleLine    = true,
            colors        = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor    = Color.White,
                unfocusedBorderColor = Color.White,
                disabledBorderColor  = Color.White
            )
        )

        // ── User score slider ──────────────────────────
        Card(
            modifier        = Modifier
                .padding(8.dp)
                .constrainAs(cardRef) {
                    // The score card is pinned to the top-right corner, across from the status
                    // dropdown.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            shape           = RoundedCornerShape(50),
            backgroundColor = AppThemeLocals.current.cardBackground
        ) {
            // The slider runs over the 0..10 score in whole steps.
            ScoreSliderContent(value = displayScore, onValueChange = onScoreChange)
        }

        // The score is shown with one decimal, so 7f reads "Anime Score: 7.0". This format uses
        // the default locale, so some locales show a comma as the decimal separator.
        Text(
            text       = "Anime Score: ${"%.1f".format(displayScore)}",
            modifier   = Modifier
                .padding(8.dp)
                .constrainAs(scoreTextRef) {
                    top.linkTo(cardRef.bottom)
                    start.linkTo(cardRef.start)
                },
            color      = Color(0xEEFFFFFF),
            fontSize   = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // ── Actions ────────────────────────────────────
        OutlinedButton(
            onClick  = {
                onSecondaryClick(false)
                onEditorVisibleChange(false)
            },
            modifier = Modifier.constrainAs(createRef()) {
                // Cancel sits bottom-left and Save bottom-right. Their references are created
                // inline because no other element is constrained to them.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            },
            shape    = RoundedCornerShape(50)
        ) { Text("Cancel") }

        // Save sends the values exactly as shown: the raw slider value and the episode text as
        // a string. animeId may still be null here.
        Button(
            onClick  = {
                animeScreenViewModel.updateListStatus(
                    animeId         = animeId.value,
                    status          = updateStatus,
                    score           = displayScore,
                    watchedEpisodes = watchedEpisode,
                    startDate       = startDate,
                    finishDate      = finishDate,
                    navController   = navController
                )
                onEditorVisibleChange(false)
            },
            modifier = Modifier.constrainAs(createRef()) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            shape    = RoundedCornerShape(50)
        ) { Text("Save") }
    }
}

// Opens a date picker and reports the picked date as yyyy-MM-dd.
private fun showDatePicker(context: Context, onDateSelected: (String) -> Unit) {
    // The picker always opens on today's date, not on the date already in the field.
    val calendar = Calendar.getInstance()
    // Calendar months are zero-based, hence month + 1, so month index 0 and day 5 give "-01-05"
    // after the year. Locale.US keeps the digits ASCII whatever the device locale is.
    DatePickerDialog(
        context,
        { _, year, month, dayOfMonth ->
            onDateSelected("%04d-%02d-%02d".format(Locale.US, year, month + 1, dayOfMonth))
        },
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    ).show()
}
