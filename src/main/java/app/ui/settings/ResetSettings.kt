/*
 * Only asks the view model to restart the app; it resets nothing itself.
 */
package app.ui.settings

import com.evdarex.rockmal.ui.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

class ResetSettings(
    val viewModel: SettingsViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.restartApp()
    }
}
