/*
 * When invoked, passes the StatusNameMap lookup of the stored key to onResolved, then calls onIdle
 * with false and onError with true, in that order.
 */
package app.listscreen

import com.evdarex.rockmal.util.StatusNameMap

class StatusLookupCallback(
  private val onResolved: (String) -> Unit,
  private val key: String,
  private val onIdle: (Boolean) -> Unit,
  private val onError: (Boolean) -> Unit,
) : () -> Unit {

  override fun invoke() {
    onResolved(StatusNameMap.lookup(key))
    onIdle(false)
    onError(true)
  }

}
