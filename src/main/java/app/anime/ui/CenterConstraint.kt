package app.anime.ui

import e0.i4

/**
 * Both links use a 0f margin. The class holds no state, so the single INSTANCE serves every
 * caller.
 */
internal class CenterConstraint : (m2.g_2) -> Unit {
    override fun invoke(scope: m2.g_2) {
        i4.r(scope.g, scope.c.e, 0.0f, 6)
        a1.g_2.A(scope.f, scope.c.d, 0.0f, 6)
    }

    companion object {
        @JvmField
        val INSTANCE = CenterConstraint()
    }
}
