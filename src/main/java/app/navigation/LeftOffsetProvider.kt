/*
 * Returns a fixed -1000 px horizontal target offset, ignoring the full width.
 */
package app.navigation

object LeftOffsetProvider : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return -1 * 1000
    }

}
