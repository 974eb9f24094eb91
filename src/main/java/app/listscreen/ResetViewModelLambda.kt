/*
 * Wraps a StateHolder of AnimeListData as a no-argument lambda that calls its reset method each
 * time it is invoked.
 */
package app.listscreen

import com.evdarex.rockmal.model.db.objects.AnimeListData
import com.evdarex.rockmal.ui.state.StateHolder

class ResetViewModelLambda(
  private val stateHolder: StateHolder<AnimeListData>,
) : () -> Unit {

  override fun invoke() {
    stateHolder.reset()
  }

}
