/*
 * Builds the settings page from four LiveData values of SettingsViewModel, observed with defaults
 * until they emit, and four local flags that open the colour, theme, clear-cache and log-out
 * dialogs. The page is a scrollable column of settingItem rows plus a hand-built NSFW switch row.
 * Each dialog is composed after the Surface and only while its flag is true. SettingsDialog and
 * option are the shared dialog and radio-choice building blocks, and sectionHeader draws a section
 * title in the primary colour.
 */
package app.ui.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import app.anime.ui.TopBar
import app.components.AppOutlinedButton
import app.settings.settingItem
import app.theme.AppTheme
import com.evdarex.rockmal.ui.settings.SettingsViewModel
import components.MaterialButton

/** The theme variants VariantSelector draws: 0 follows the system, 1 is light, 2 dark. */
private val VARIANTS = listOf("System default", "Light", "Dark")

/**
 * The settings: the colour set and the theme variant (each chosen in a dialog), the NSFW mode, clearing
 * the cache, logging out (both asked first) and the about page. A changed colour set, variant or NSFW
 * mode takes effect on leaving the settings, which restarts the app.
 */
@Composable
fun SettingsScreen(viewModel: SettingsViewModel, navController: NavHostController) {
    val context = LocalContext.current
    // observeAsState needs a starting value for the time before the LiveData emits. With "default"
    // the colour row reads Default, and with theme 0 the theme row reads "System default".
    val colors = viewModel.colors.observeAsState("default")
    val theme = viewModel.theme.observeAsState(0)
    val nsfw = viewModel.nsfwEnabled.observeAsState(false)
    val restartRequired = viewModel.restartRequired.observeAsState(false)
    // These flags use remember, not rememberSaveable, so they reset when the screen leaves
    // composition or is recreated, and an open dialog then closes.
    val showColors = remember { mutableStateOf(false) }
    val showVariants = remember { mutableStateOf(false) }
    val showClearData = remember { mutableStateOf(false) }
    val showLogOut = remember { mutableStateOf(false) }

    // The back press (the top bar's arrow goes through the activity's) leaves by a restart while a
    // change waits for one.
    BackHandler(enabled = restartRequired.value, onBack = ResetSettings(viewModel))

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppTheme.colors.background,
        contentColor = AppTheme.colors.onBackground
    ) {
        Column {
            TopBar(headerText = "Settings", navIcon = Icons.Filled.ArrowBack, onBack = BackPressAction(context))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                LabelContent("Appearance")()
                // Any stored value other than "DarkRai" shows as Default, which matches Screen,
                // where every other title gives the default sets.
                settingItem(
                    Icons.Outlined.Palette,
                    "Colour set",
                    if (colors.value == "DarkRai") "DarkRai" else "Default",
                    SetStateTrueA(showColors)
                )
                // getOrNull keeps an out-of-range stored theme, for example 3 or -1, from
                // throwing. The subtitle is then null and the row shows only its title.
                settingItem(Icons.Outlined.DarkMode, "Theme", VARIANTS.getOrNull(theme.value), SetStateTrueB(showVariants))
                LabelContent("Content")()
                // toggleable on the whole Row makes the row the single tap target, and the current
                // nsfw.value is the state it reports.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .toggleable(value = nsfw.value, onValueChange = NsfwModeToggle(viewModel))
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon, gap and text sizes repeat settingItem's, so this row lines up with
                    // the settingItem rows above and below.
                    Icon(
                        imageVector = Icons.Outlined.VisibilityOff,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    // weight(1f) gives the texts the remaining width, which pushes the Switch to
                    // the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = "NSFW content", color = MaterialTheme.colors.onSurface, fontSize = 18.sp)
                        Text(
                            text = "Also list titles marked not safe for work",
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                            fontSize = 12.sp
                        )
                    }
                    // A null onCheckedChange makes the Switch display-only. Taps anywhere on the
                    // row, including the switch, go to the row's toggleable.
                    Switch(checked = nsfw.value, onCheckedChange = null)
                }
                LabelContent("Data")()
                settingItem(
                    Icons.Outlined.DeleteSweep,
                    "Clear cache",
                    "Remove the stored lists, profile and feeds",
                    SetStateTrueC(showClearData)
                )
                settingItem(Icons.AutoMirrored.Outlined.Logout, "Log out", null, SetStateTrueD(showLogOut))
                LabelContent("About")()
                settingItem(Icons.Outlined.Info, "About App", null, OpenAboutAction(navController))
            }
        }
    }

    // Dialog opens its own window, so composing these after the Surface still shows them above the
    // page for as long as the flag stays true.
    if (showColors.value) {
        SettingsDialog("Colour set", "Close", SetStateFalseA(showColors)) {
            // The selected states come from colors.value with == and !=, so exactly one of the two
            // options is checked for any stored value.
            option("Default", colors.value != "DarkRai", SelectDefaultThemeA(viewModel), SelectDefaultThemeB(viewModel))
            option("DarkRai", colors.value == "DarkRai", SelectDarkRaiThemeA(viewModel), SelectDarkRaiThemeB(viewModel))
        }
    }
    if (showVariants.value) {
        SettingsDialog("Theme", "Close", SetStateFalseB(showVariants)) {
            // Each option compares the stored theme with its index into VARIANTS. A value outside
            // 0 to 2 leaves none of the three selected.
            option(VARIANTS[0], theme.value == 0, SelectOptionZeroA(viewModel), SelectOptionZeroB(viewModel))
            option(VARIANTS[1], theme.value == 1, SelectOptionOneA(viewModel), SelectOptionOneB(viewModel))
            option(VARIANTS[2], theme.value == 2, SelectOptionTwoA(viewModel), SelectOptionTwoB(viewModel))
        }
    }
    if (showClearData.value) {
        // Only this dialog and the log-out dialog pass a confirm label, so only they get the
        // second button. The colour and theme dialogs have just Close.
        SettingsDialog("Clear cache", "Cancel", SetStateFalseC(showClearData), "Confirm", ClearDataOnlyAction(viewModel)) {
            Text("The stored lists, profile and feeds are removed and the app restarts.")
        }
    }
    if (showLogOut.value) {
        SettingsDialog("Log out", "Cancel", SetStateFalseD(showLogOut), "Confirm", ClearDataAction(viewModel)) {
            Text("You are signed out, the stored data is removed and the app restarts at the sign-in.")
        }
    }
}

/** The settings' section title. */
@Composable
fun sectionHeader(text: String) {
    // The 16 dp start padding lines the title up with the rows' start inset, and it has 16 dp of
    // space above it but only 4 dp below.
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        color = AppTheme.colors.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * A dialog of the settings: a title, its content, and its buttons: dismissText always, confirmText
 * where there is something to confirm.
 */
@Composable
private fun SettingsDialog(
    title: String,
    dismissText: String,
    onDismiss: () -> Unit,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // With Dialog's default properties, a back press or a tap outside the dialog also calls
    // onDismiss, the same callback as the dismiss button.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(8.dp))
                // The content goes between the title and the button row. In the choice dialogs it
                // is a list of option rows, and in the confirmations a single Text.
                content()
                Spacer(modifier = Modifier.height(16.dp))
                // Arrangement.End right-aligns the buttons. When there is a confirm button, the
                // dismiss button sits to its left with an 8 dp gap.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    AppOutlinedButton(onClick = InvokeCallbackB(onDismiss)) { AppOutlinedButtonContent(dismissText)(this) }
                    // With confirmText null, the default, neither the spacer nor the confirm
                    // button is drawn, and onConfirm is never called.
                    if (confirmText != null) {
                        Spacer(modifier = Modifier.width(8.dp))
                        MaterialButton(onClick = InvokeCallbackA(onConfirm)) { MaterialButtonContent(confirmText)(this) }
                    }
                }
            }
        }
    }
}

/** One choice of a dialog: the row and its radio button each select it. */
@Composable
private fun option(label: String, selected: Boolean, onRowClick: () -> Unit, onRadioClick: () -> Unit) {
    // selectable gives the whole row radio-style selection semantics, with the selected state
    // taken from the argument.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onRowClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button has its own onClick, so a tap on it runs onRadioClick rather than the
        // row's onRowClick. Both receive the same selected value.
        RadioButton(selected = selected, onClick = onRadioClick)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = label)
    }
}
