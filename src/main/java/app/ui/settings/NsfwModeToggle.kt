/*
 * One-argument toggle handler that writes the flag under the NSFW_MODE preference key, copies it
 * into the view model's state, then marks a restart as required.
 */
package app.ui.settings

import com.evdarex.rockmal.ui.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

class NsfwModeToggle(
    val viewModel: SettingsViewModel,
) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(nsfwModeToggle: Boolean) {
        viewModel.prefManager.getPreferences().edit().putBoolean("NSFW_MODE", nsfwModeToggle).commit()
        viewModel.mutableNsfwEnabled.value = nsfwModeToggle
        viewModel.mutableRestartRequired.value = true
    }
}
