/*
 * Turns a Boolean callback into a no-argument lambda that always passes true.
 */
package app.listscreen

class OnTrueCallback(
  private val callback: (Boolean) -> Unit,
) : () -> Unit {

  override fun invoke() {
    return callback(true)
  }

}
