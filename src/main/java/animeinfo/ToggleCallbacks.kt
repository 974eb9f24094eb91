/*
 * Calls onCancel with false, then onConfirm with true, as a single no-argument callback.
 */
package animeinfo

import kotlin.jvm.internal.Lambda

class ToggleCallbacks(
    val onCancel: (Boolean) -> Unit,
    val onConfirm: (Boolean) -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onCancel.invoke(false)
        onConfirm.invoke(true)
    }
}
