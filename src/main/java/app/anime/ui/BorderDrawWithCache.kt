/*
 * Builds a dashed border for Compose's drawWithCache. invoke runs in the cache phase and works out
 * the stroke once, plus an inset outline and a clip path for shapes that are not rectangles. It
 * then returns an onDrawWithContent block that draws the content first and the border on top.
 * Rectangles are stroked straight along their outline. Rounded and generic shapes get a wider
 * stroke along an inset path, clipped to the original shape. When no inset path is built, the draw
 * falls back to the plain outline. A zero-size layout or a non-positive width leaves the border
 * out but still draws the content.
 */
package app.anime.ui

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

class BorderDrawWithCache(
    private val shape: Shape,
    private val borderWidth: Dp,
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val brush: Brush
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult = with(cacheDrawScope) {
        val outline = shape.createOutline(size, layoutDirection, this)
        // A zero width still draws a hairline border
        val strokeWidth = when (borderWidth) {
            0.dp -> 1.0f
            else -> borderWidth.toPx()
        }

        // The draw lambda captures these locals; they stay null whenever the guard below, or a
        // shape case, skips them.
        var insetOutline: Outline? = null
        var style: Stroke? = null
        var pathClip: Path? = null
        var inset = 0f
        var insetPath: Path? = null

        // Guards against negative Dp widths and empty layouts. If either holds, style stays null
        // and only the content is drawn.
        if (strokeWidth > 0f && size.minDimension > 0f) {
            if (outline is Outline.Rectangle) {
                style = Stroke(
                    width = strokeWidth,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(dashLength.toPx(), gapLength.toPx())
                    )
                )
            } else {
                // Non-rectangular outlines are drawn with a wider stroke on an inset copy of the shape
                val scaledWidth = strokeWidth * 1.2f
                // Worked numbers: with strokeWidth 10, scaledWidth is 12 and inset is 10 − 6 = 4.
                // The stroke, centred on the inset edge, spans from 2 px outside the shape to 10
                // px inside it. Clipping to the original shape removes the outer 2 px and leaves
                // exactly 10 px visible.
                inset = strokeWidth - scaledWidth / 2
                val insetSize = Size(size.width - inset * 2, size.height - inset * 2)
                insetOutline = shape.createOutline(insetSize, layoutDirection, this)
                style = Stroke(
                    width = scaledWidth,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(dashLength.toPx(), gapLength.toPx())
                    )
                )
                // The clip is the un-inset shape. Rectangles never reach this branch, so the else
                // case only covers other outline kinds.
                pathClip = when (outline) {
                    is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
                    is Outline.Generic -> outline.path
                    else -> null
                }
                val insetShape = insetOutline
                // Only non-simple rounded rects and generic paths get an inset path. Simple
                // rounded rects and other outlines leave it null, so the draw step strokes the
                // original outline with the widened stroke instead.
                insetPath = if (insetShape is Outline.Rounded && !insetShape.roundRect.isSimple) {
                    Path().apply {
                        addRoundRect(insetShape.roundRect)
                        // The inset outline was built at the origin with the smaller size;
                        // translating by the inset centres it inside the original bounds.
                        translate(Offset(inset, inset))
                    }
                } else if (insetShape is Outline.Generic) {
                    Path().apply { addPath(insetShape.path, Offset(inset, inset)) }
                } else {
                    null
                }
            }
        }

        onDrawWithContent {
            drawContent()
            // A null style means the border was skipped in the cache phase; the content above has
            // already been drawn.
            val borderStroke = style ?: return@onDrawWithContent
            val clip = pathClip
            val borderPath = insetPath
            // The clipped inset path is used only when both paths exist; otherwise the unclipped
            // outline is drawn.
            if (clip != null && borderPath != null) {
                clipPath(clip) {
                    drawPath(borderPath, brush, style = borderStroke)
                }
            } else {
                drawOutline(outline, brush, style = borderStroke)
            }
        }
    }
}
