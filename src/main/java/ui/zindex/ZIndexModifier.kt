/*
 * Layout modifier whose equality, hash and text form depend only on zIndex, which is fixed at 2f,
 * so any two instances compare equal.
 */
package ui.zindex

import d9.u_2
import n1.b0_2
import n1.l0_2
import n1.r_2
import n1.x_2
import n1.z_2

/**
 * Layout modifier that places its content unchanged, at a fixed z-index of 2.
 */
class ZIndexModifier : androidx.compose.ui.platform.n1_2(androidx.compose.ui.platform.k1_2.a.k), r_2 {
    val zIndex = 2f

    override fun b0_2.Z(
        measurable: x_2,
        constraints: n2.b_2
    ): z_2 {
        val placeable = measurable.f(constraints)
        return Y(
            placeable.j,
            placeable.k,
            u_2.j
        ) {
            l0_2.a_2.c(placeable, 0, 0, zIndex)
        }
    }

    /**
     * Any other ZIndexModifier is equal because both hold 2f; other types and null give false.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? ZIndexModifier ?: return false
        return zIndex == otherModifier.zIndex
    }

    /**
     * Hashes zIndex alone, matching equals.
     */
    override fun hashCode(): Int {
        return zIndex.hashCode()
    }

    override fun toString(): String = "ZIndexModifier(zIndex=$zIndex)"
}
