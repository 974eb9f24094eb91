package app.anime.ui

import e0.i4

class ConstraintsBlock(
    val ref: m2.h
) : Function1<m2.g_2, Unit> {
    /**
     * Only the first link uses ref, with a 16f margin.
     */
    override fun invoke(it: m2.g_2) {
        a1.g_2.A(it.d, ref.d, 16f, 4)
        a1.g_2.A(it.f, it.c.d, 0f, 6)
        i4.r(it.e, it.c.c, 0f, 6)
        it.c(m2.v_2(m2.r_2.k))
    }
}
