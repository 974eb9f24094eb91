/*
 * Places two measured children as a placement callback, the left one always and the right one only
 * when its weight is non-zero.
 */
package app.anime.ui

import androidx.compose.ui.layout.Placeable

class LayoutPlacement(
    private val leftPlaceable: Placeable,
    private val leftX: Float,
    private val leftY: Int,
    private val weight: Float,
    private val rightPlaceable: Placeable,
    private val rightX: Float,
    private val rightY: Int,
): Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(p1: Placeable.PlacementScope) {
        with(p1) {
            // toInt truncates toward zero, so an x of 12.9 lands at 12, and placeRelative mirrors
            // positions in right-to-left layouts.
            leftPlaceable.placeRelative(leftX.toInt(), leftY)
            // the right placeable is only shown when it has a non-zero weight
            if (weight != 0.0f) {
                rightPlaceable.placeRelative(rightX.toInt(), rightY)
            }
        }
    }
}
