/*
 * Stateless singleton: pairs scope.d with c.b and scope.f with c.d through a1.g_2.A, then scope.e
 * with c.c through i4.r.
 */
package app.schedule

import e0.i4
import m2.g_2

object CenterConstraint : (g_2) -> Unit {
    override fun invoke(constrainScope: g_2) {

        a1.g_2.A(
            constrainScope.d,
            constrainScope.c.b
        )

        a1.g_2.A(
            constrainScope.f,
            constrainScope.c.d
        )

        i4.r(
            constrainScope.e,
            constrainScope.c.c
        )
    }
}
