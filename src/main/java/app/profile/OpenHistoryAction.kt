/*
 * Click callback that navigates to the history route for the captured profile's name, so a user
 * named abc opens history/abc.
 */
package app.profile

import androidx.navigation.NavController
import app.cache.entity.MalUserEntity
import kotlin.jvm.internal.Lambda

class OpenHistoryAction(
    private val profile: MalUserEntity,
    private val navigator: NavController
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = navigator.navigate("history/${profile.name}")
}
