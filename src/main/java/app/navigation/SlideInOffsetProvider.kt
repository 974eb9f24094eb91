/*
 * Returns a fixed 1000 px start offset, ignoring the full width.
 */
package app.navigation

object SlideInOffsetProvider : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return 1000
    }

}
