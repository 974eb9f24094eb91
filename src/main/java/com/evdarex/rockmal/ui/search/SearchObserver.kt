package com.evdarex.rockmal.ui.search

import androidx.lifecycle.Observer

/**
 * Watches the three hub statuses (airing today, top airing, top upcoming) and clears the busy flag
 * once none of them is 0 (in flight).
 */
class SearchObserver(private val viewModel: SearchViewModel) : Observer<Int> {
    override fun onChanged(value: Int) {
        val statuses = listOf(viewModel.dayStart.value, viewModel.mangaStart.value, viewModel.animeStart.value)
        if (statuses.none { it == 0 }) viewModel.isBusyMutable.value = false
    }
}
