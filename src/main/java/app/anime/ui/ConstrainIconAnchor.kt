/*
 * Pairs scope.d, scope.g and scope.f with iconAnchor.d (16f), iconAnchor.e (8f) and scope.c.d
 * (0f), then calls scope.c.
 */
package app.anime.ui

import e0.i4

internal class ConstrainIconAnchor(
    private val iconAnchor: m2.h,
) : (m2.g_2) -> Unit {
    override fun invoke(scope: m2.g_2) {
        a1.g_2.A(scope.d, iconAnchor.d, 16f, 4)
        i4.r(scope.g, iconAnchor.e, 8f, 4)
        a1.g_2.A(scope.f, scope.c.d,
            0.0f, 6)
        scope.c(m2.v_2(m2.r_2.k))
    }
}
