/*
 * Pairs the scope's d with c.b and g with c.e, ties f to startAnchor.b and e to endAnchor.e, then
 * passes r_2.k, wrapped in a fresh v_2 each time, to both b and c.
 */
package app.schedule

import e0.i4
import m2.g_2
import m2.h
import m2.r_2
import m2.v_2

class ConstrainBetweenAnchors(
    private val startAnchor: h,
    private val endAnchor: h
) : (g_2) -> Unit {
    override fun invoke(constrainScope: g_2) {

        a1.g_2.A(
            constrainScope.d,
            constrainScope.c.b
        )

        a1.g_2.A(
            constrainScope.f,
            startAnchor.b
        )

        i4.r(
            constrainScope.e,
            endAnchor.e
        )

        i4.r(
            constrainScope.g,
            constrainScope.c.e
        )

        val dimension =
            r_2.k

        constrainScope.b(
            v_2(dimension)
        )

        constrainScope.c(
            v_2(dimension)
        )
    }
}
