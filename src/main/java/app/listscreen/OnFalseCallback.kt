/*
 * Turns a Boolean callback into a no-argument lambda that always passes false.
 */
package app.listscreen

class OnFalseCallback(
  private val callback: (Boolean) -> Unit,
) : () -> Unit {

  override fun invoke() {
    return callback(false)
  }

}
