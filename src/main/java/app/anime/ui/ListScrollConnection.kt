/*
 * Raises the shared isScrolling flag whenever a drag-sourced call reaches a or c; when the
 * suspending d follows such a drag, it saves an item's index and offset from the list state and
 * calls onSettled.
 */
package app.anime.ui

class ListScrollConnection(
    val state: ListScrollState,
    val listState: w.q0_2,
    val onSettled: () -> Unit
) : j1.a_2 {
    // source 1 is a drag gesture
    override fun a(available: Long, source: Int): Long {
        if (source == 1) state.isScrolling.value = true
        return y0.c_2.b
    }

    override fun c(source: Int, consumed: Long, available: Long): Long {
        if (source == 1) state.isScrolling.value = true
        return y0.c_2.b
    }

    override suspend fun b(available: Long): j2.m_2 = j2.m_2(j2.m_2.b)

    override suspend fun d(consumed: Long, available: Long): j2.m_2 {
        if (state.isScrolling.value) {
            val item = d9.r_2.X(listState.f().b())
            // With no item, the saved position is kept but onSettled still runs.
            if (item != null) {
                state.offset.value = item.offset
                state.index.value = item.index
            }
            onSettled()
        }
        // Reset every time, so a later d without a new drag does not call onSettled again.
        state.isScrolling.value = false
        return j2.m_2(j2.m_2.b)
    }
}
