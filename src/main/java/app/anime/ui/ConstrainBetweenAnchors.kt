/*
 * Pairs scope.d with scope.c.b, scope.f with topAnchor.b and scope.g with bottomAnchor.e, each
 * with an 8f margin, then passes m2.v_2(m2.r_2.k) to scope.c.
 */
package app.anime.ui

import e0.i4

internal class ConstrainBetweenAnchors(
    private val topAnchor: m2.h,
    private val bottomAnchor: m2.h,
) : (m2.g_2) -> Unit {
    override fun invoke(scope: m2.g_2) {
        val top = scope.d
        val parentTop = scope.c.b
        val margin = 8f
        a1.g_2.A(top, parentTop, margin, 4)
        a1.g_2.A(scope.f, topAnchor.b, margin, 4)
        i4.r(scope.g, bottomAnchor.e, margin, 4)
        scope.c(m2.v_2(m2.r_2.k))
    }
}
