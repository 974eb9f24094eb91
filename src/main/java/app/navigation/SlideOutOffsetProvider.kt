/*
 * Returns a fixed 1000 px exit offset, ignoring the full width.
 */
package app.navigation

object SlideOutOffsetProvider : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return 1000
    }

}
