/*
 * Zero-argument callback that passes the name default to the view model's setColors.
 */
package app.ui.settings

import com.evdarex.rockmal.ui.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

class SelectDefaultThemeA(
    val viewModel: SettingsViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.setColors("default")
    }
}
