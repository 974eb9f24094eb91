/*
 * Navigates the given controller to the about_app route when invoked.
 */
package app.ui.settings

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

class OpenAboutAction(
    val navigator: NavHostController,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        navigator.navigate("about_app")
    }
}
