/*
 * Zero-argument callback that passes 2 to setTheme on the captured view model.
 */
package app.ui.settings

import com.evdarex.rockmal.ui.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

class SelectOptionTwoB(
    val viewModel: SettingsViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.setTheme(2)
    }
}
