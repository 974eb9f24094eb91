/*
 * A one-argument function that ignores its number's value and always returns -40.
 */
package app.manga.ui

object NegativeFortyFunction : Function1<Number, Int> {
    override fun invoke(p1: Number): Int {
        p1.toInt()
        return -40
    }
}
