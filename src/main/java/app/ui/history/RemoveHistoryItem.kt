/*
 * Callable that reloads history for itemId, passing false as fetchUserHistory's second argument.
 */
package app.ui.history

import com.evdarex.rockmal.ui.history.HistoryViewModel

class RemoveHistoryItem(private val viewModel: HistoryViewModel, private val itemId:String) : () -> Unit {
    override fun invoke() {
        viewModel.fetchUserHistory(itemId, false)
    }
}
