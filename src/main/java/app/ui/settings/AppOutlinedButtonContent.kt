/*
 * Button row content that, when invoked inside a button's RowScope, emits one Compose Text showing
 * the stored string.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Button row content drawing one text label.
 */
class AppOutlinedButtonContent(
    val text: String,
) {
    @Composable
    operator fun invoke(
        button: RowScope,
    ) {
        Text(
            text,
        )
    }
}
