/*
 * Focus listener that reduces each FocusState to its isFocused flag for onChange.
 */
package app.search

import androidx.compose.ui.focus.FocusState

class ValueChangeHandler(private val onChange: (Boolean) -> Unit) : Function1<FocusState, Unit> {
    override fun invoke(event: FocusState) {
        onChange(event.isFocused)
    }
}
