/*
 * Handles the search field's keyboard action. Queries of three or more characters clear focus and
 * commit the search, while shorter ones only show a short toast.
 */
package app.search

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class SearchSubmitAction(
    private val query: String,
    private val keyboardController: FocusManager,
    private val searchActive: MutableState<Boolean>,
    private val onActiveChange: (Boolean) -> Unit,
    private val onSearchCommitted: (Boolean) -> Unit,
    private val context: Context,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        // The test length > 2 means at least 3 characters, as the toast says. For example, "abc"
        // passes, while "ab" shows the toast and changes no state.
        if(query.length > 2) {
            // Focus is cleared first. searchActive is set true before either callback runs.
            keyboardController.clearFocus(force = false)
            searchActive.value = true
            onActiveChange(false)
            onSearchCommitted(true)
        } else{
            Toast.makeText(context, "At least 3 characters are needed for search", Toast.LENGTH_SHORT).show()
        }
    }
}
