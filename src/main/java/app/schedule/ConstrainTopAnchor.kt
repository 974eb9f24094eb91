/*
 * Pairs scope.f with c.d, scope.g with c.e and scope.e with anchor.e; unlike
 * ConstrainBetweenAnchors it never touches d or calls b or c.
 */
package app.schedule

import e0.i4
import m2.g_2
import m2.h

class ConstrainTopAnchor(
    private val anchor: h
) : (g_2) -> Unit {
    override fun invoke(constrainScope: g_2) {

        a1.g_2.A(
            constrainScope.f,
            constrainScope.c.d
        )

        i4.r(
            constrainScope.e,
            anchor.e
        )

        i4.r(
            constrainScope.g,
            constrainScope.c.e
        )
    }
}
