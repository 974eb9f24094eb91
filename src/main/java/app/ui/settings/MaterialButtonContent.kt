package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import e0.v7_2
import kotlin.jvm.internal.Lambda

/**
 * Button row content drawing one text label; changed holds the caller's change flags.
 */
class MaterialButtonContent(
    val changed: Int,
    val text: String,
) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        button: RowScope,
        composer: Composer,
        i: Int,
    ) {
        // Skip the text when nothing relevant changed.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the text is passed; changed shr 6 and 0xe keeps three flag bits, so 0x80 gives
            // 2.
            v7_2.b(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                changed shr 6 and 0xe,
                0,
                65534,
            )
        }
    }
}
