/*
 * Ties two of the received element's values to its parent, and one to the given anchor with a 4f
 * value.
 */
package app.search

internal class AnchorConstraintsBlock(private val anchor: m2.h) :
    Function1<m2.g_2, Unit> {
    override fun invoke(it: m2.g_2) {
        val top = it.e
        val parent = it.c
        e0.i4.r(top, parent.c, 0f, 6)
        a1.g_2.A(it.f, parent.d, 0f, 6)
        a1.g_2.A(it.d, anchor.d, 4f, 4)
        it.c(m2.v_2(m2.r_2.k))
    }
}
