/*
 * Creates a new Compose mutable state preset to "Monday" on every call.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultMondayProvider : kotlin.jvm.functions.Function0<MutableState<String>> {
        override fun invoke(): MutableState<String> = mutableStateOf("Monday")
    }
