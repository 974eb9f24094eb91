/*
 * Ignores its width argument and always returns 1000 as the slide offset.
 */
package app.navigation

object ProfileDurationLambda : (Int) -> Int {
    override fun invoke(p1: Int): Int = 1000
}
