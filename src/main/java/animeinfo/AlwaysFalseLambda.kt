/*
 * Function object that returns a new Compose MutableState holding false on each call, so every
 * caller gets its own state.
 */
package animeinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("KotlinInternalInJava", "NAME_SHADOWING")
@FunctionalInterface
internal class AlwaysFalseLambda : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
