/*
 * A function object that ignores its input and always returns -40.
 */
package app.listscreen

object ConstantFortyNegative : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return -40
    }
}
