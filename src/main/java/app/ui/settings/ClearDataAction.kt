/*
 * Calls the preference manager's clearAll, starts the repository's table wipe, then asks the view
 * model to restart the app.
 */
package app.ui.settings

import com.evdarex.rockmal.ui.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

class ClearDataAction(
    val viewModel: SettingsViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.prefManager.clearAll()
        viewModel.repository.clearDataOnLogOut()
        viewModel.restartApp()
    }
}
