package app.search

import android.content.Context
import android.widget.Toast
import i0.j1_2

internal class SearchSubmitAction(
    private val query: String,
    private val keyboardController: x0.i_2,
    private val searchActive: j1_2<Boolean>,
    private val onActiveChange: (Boolean) -> Unit,
    private val onSearchCommitted: (Boolean) -> Unit,
    private val context: Context,
) : Function1<c0.m0_2, Unit> {
    override fun invoke(it: c0.m0_2) {
        // Queries shorter than 3 characters are refused with a toast: "ab" shows it, "abc"
        // submits.
        if(query.length > 2) {
            keyboardController.b(false)
            searchActive.value = true
            // SearchBarContent passes its expanded-state setter in this slot, so a valid submit
            // collapses the bar.
            onActiveChange(false)
            onSearchCommitted(true)
        } else{
            Toast.makeText(context, "At least 3 characters are needed for search", Toast.LENGTH_SHORT).show()
        }
    }
}
