/*
 * Zero-argument callback that passes the color name DarkRai to the view model's setColors.
 */
package app.ui.settings

import com.evdarex.rockmal.ui.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

class SelectDarkRaiThemeA(
    val viewModel: SettingsViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.setColors("DarkRai")
    }
}
