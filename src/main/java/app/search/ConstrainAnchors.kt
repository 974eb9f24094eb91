package app.search

import e0.i4
import m2.g_2
import m2.h
import m2.r_2
import m2.v_2

/**
 * Constraint block that places an element relative to two references.
 * The last argument of each link call is the default-argument mask.
 */
class ConstrainAnchors(
    val startRef: h,
    val endRef: h
) : (g_2) -> Unit {
    override fun invoke(scope: g_2) {
        // Margins: 8 to startRef, none to scope.c.d, 4 to endRef.
        i4.r(scope.e, startRef.e, 8f, 4)
        a1.g_2.A(scope.f, scope.c.d, 0.0f, 6)
        a1.g_2.A(scope.d, endRef.d, 4f, 4)
        scope.c(v_2(r_2.k))
    }
}
