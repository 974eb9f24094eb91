/*
 * Invoking this writes the stored name into the view model's usernameFlow value.
 */
package app.profile

import com.evdarex.rockmal.ui.profile.ProfileViewModel

class ProfileNameUpdate(
    private val model: ProfileViewModel,
    private val name: String,
) {
    suspend operator fun invoke() {
        model.usernameFlow.value = name
    }
}
