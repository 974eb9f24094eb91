/*
 * Writes true into the captured showDialog state; readers of it then recompose.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetStateTrueB(
    val showDialog: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
