package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp

/**
 * A shadow in color behind the content: the shape, grown by spread on every side and moved by
 * (offsetX, offsetY), drawn at a fifth of the colour's alpha.
 */
fun Modifier.coloredShadow(spread: Dp, color: Color, shape: Shape, offsetX: Dp, offsetY: Dp): Modifier = drawBehind {
    val grow = spread.toPx()
    val outline = shape.createOutline(size.copy(size.width + 2 * grow, size.height + 2 * grow), layoutDirection, this)
    translate(offsetX.toPx() - grow, offsetY.toPx() - grow) {
        drawOutline(outline, color.copy(alpha = color.alpha * 0.2f))
    }
}
