package app.manga.ui

import e0.i4
import kotlin.jvm.internal.Lambda

class ConstrainStartAndTop(val leftAnchor: m2.h, val topAnchor: m2.h) : Lambda<Unit>(1), (m2.g_2) -> Unit {

    /**
     * Matches the d and e edges to the anchors' same edges, with margins 16 and 8.
     */
    override fun invoke(scope: m2.g_2) {
        a1.g_2.A(scope.d, leftAnchor.d, 16f, 4)
        i4.r(scope.e, topAnchor.e, 8f, 4)
    }
}
