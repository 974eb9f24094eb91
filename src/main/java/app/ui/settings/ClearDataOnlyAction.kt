/*
 * Starts the repository's table wipe, then restarts the app, and leaves the preference manager
 * untouched.
 */
package app.ui.settings

import com.evdarex.rockmal.ui.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

class ClearDataOnlyAction(
    val viewModel: SettingsViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.repository.clearDataOnLogOut()
        viewModel.restartApp()
    }
}
