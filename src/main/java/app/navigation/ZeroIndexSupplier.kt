/*
 * Initial state for the saveable selected tab index: a fresh mutable state holding 0.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ZeroIndexSupplier : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
       return mutableStateOf(0)
    }

}
