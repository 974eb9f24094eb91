/*
 * Sets the captured showDialog state to false, so composables reading it recompose.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetStateFalseA(
    val showDialog: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
