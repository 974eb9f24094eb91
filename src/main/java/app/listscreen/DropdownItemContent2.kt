/*
 * Composes one dropdown row made of a selection indicator followed by the label, coloured from the
 * app theme. Clicking the indicator runs a CopyTextAction2 that gets onClick as its text callback,
 * and onLongClick and onHover as its false and true flag callbacks.
 */
package app.listscreen

import app.theme.AppThemeLocals

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Lambda

public class DropdownItemContent2(
    val label: String,
    val onClick: (String) -> Unit,
    val onLongClick: (Boolean) -> Unit,
    val onHover: (Boolean) -> Unit,
    val selected: Boolean
) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    public override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) {
        // Nothing changed since the last composition: keep the previous content.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val currentSelected: Boolean = selected
            val currentOnClick: (String) -> Unit = onClick
            val currentLabel: String = label
            val currentOnLongClick: (Boolean) -> Unit = onLongClick
            val currentOnHover: (Boolean) -> Unit = onHover
            // The keys are the callbacks and the label but not selected, so toggling the selection
            // reuses the same action instead of building a new one.
            val copyTextAction: () -> Unit = remember(
                currentOnClick,
                currentLabel,
                currentOnLongClick,
                currentOnHover
            ) { CopyTextAction2(onClick, label, onLongClick, onHover) }
            SelectionIndicator(
                selected = currentSelected,
                onClick = copyTextAction
            )
            // The label is shown as given, while the click passes its resolved form to onClick.
            Text(
                text = label,
                color = AppThemeLocals.current.textColor
            )
        }
    }
}
