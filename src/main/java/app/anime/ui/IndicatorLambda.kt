/*
 * Wraps a call to Indicator with the stored width, color and shape in a function of a Composer and
 * an Int. The invoke arguments are not passed on to Indicator.
 */
package app.anime.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class IndicatorLambda(
    private val width: Float,
    private val color: Color,
    private val shape: Shape, changed: Int, defaults: Int): Function2<Composer?, Int, Unit> {
    override operator fun invoke(p1: Composer?, p2: Int) {
        Indicator(width, color, shape)
    }
}
