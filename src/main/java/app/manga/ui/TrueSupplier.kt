/*
 * A shared factory object: each call returns a new Compose state that starts as true.
 */
package app.manga.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TrueSupplier : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
