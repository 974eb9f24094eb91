/*
 * Callback that resets the shared boolean state flag to false.
 */
package app.anime.ui

import androidx.compose.runtime.MutableState

class ClearFlagAction(val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
