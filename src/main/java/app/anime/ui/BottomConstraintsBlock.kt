package app.anime.ui

import e0.i4

class BottomConstraintsBlock(
    val ref: m2.h
) : Function1<m2.g_2, Unit> {
    /**
     * Both links target ref, each with a 4f margin.
     */
    override fun invoke(scope: m2.g_2) {
        i4.r(scope.g, ref.c, 4f, 4)
        a1.g_2.A(scope.f, ref.d, 4f, 4)
    }
}
