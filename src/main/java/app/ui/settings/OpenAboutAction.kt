package app.ui.settings

import b4.k_2
import b4.w_2
import kotlin.jvm.internal.Lambda

class OpenAboutAction(
    val navigator: w_2,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Routes to the about_app destination through the held navigator.
        k_2.l(navigator, "about_app", null, 6)
    }
}
