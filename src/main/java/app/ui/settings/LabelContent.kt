package app.ui.settings

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class LabelContent(
    val changed: Int,
    val text: String,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Redraws the captured header text; changed 0x30 is passed on as 0x31.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Runs the header again with the force bit set.
        sectionHeader(changed or 1, composer, text)
    }
}
