package app.manga.ui

import e0.i4
import kotlin.jvm.internal.Lambda

object ConstrainToParent2 : Lambda<Unit>(1), (m2.g_2) -> Unit {

    /**
     * Pins d and f to scope.c's edges with no margin, and e with 48.
     */
    override fun invoke(scope: m2.g_2) {
        a1.g_2.A(scope.d, scope.c.b, 0.0f, 6)
        a1.g_2.A(scope.f, scope.c.d, 0.0f, 6)
        i4.r(scope.e, scope.c.c, 48f, 4)
    }
}
