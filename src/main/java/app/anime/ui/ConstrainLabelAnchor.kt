/*
 * Pairs scope.d with scope.c.b and scope.f with scope.c.d at 8f, and scope.g with labelAnchor.c at
 * 4f, then passes m2.v_2(m2.r_2.k) to scope.c.
 */
package app.anime.ui

import e0.i4

internal class ConstrainLabelAnchor(
    private val labelAnchor: m2.h,
) : (m2.g_2) -> Unit {
    override fun invoke(scope: m2.g_2) {
        val top = scope.d
        val parentTop = scope.c.b
        val margin = 8f
        a1.g_2.A(top, parentTop, margin, 4)
        a1.g_2.A(scope.f, scope.c.d, margin, 4)
        i4.r(scope.g, labelAnchor.c, 4f, 4)
        scope.c(m2.v_2(m2.r_2.k))
    }
}
