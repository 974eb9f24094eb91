/*
 * A draw-with-content lambda that paints a border over an element's content. It reads the current
 * contents of several shared refs on every draw, so changes to them take effect on the next draw
 * without rebuilding the lambda. When both an outline and a clip path are present, it draws a
 * solid stroke clipped to that path and then a zero-width dashed line on top. A simple rounded
 * outline is drawn as a round rect; any other outline is drawn as a path. If either ref is empty,
 * it falls back to a rectangle stroke inset by half its width.
 */
package app.anime.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class OutlineDrawer(
    private val strokeWidth: Ref.ObjectRef<Stroke?>,
    private val outlineState: Ref.ObjectRef<Outline?>,
    private val shadowState: Ref.ObjectRef<Path?>,
    private val shape: Brush,
    private val cornerRadius: Ref.FloatRef,
    private val fillState: Ref.ObjectRef<Path?>,
    private val outline: Outline?,
    private val dashLength: Dp,
    private val gapLength: Dp,
) : (ContentDrawScope) -> Unit {
    override fun invoke(it: ContentDrawScope) {
        with(it) {
            // The content is drawn first so the border always sits on top of it.
            drawContent()
            // A null stroke returns right after the content is drawn, so no border of any kind
            // appears.
            val stroke = strokeWidth.value ?: return
            val outlineValue = outlineState.element
            if (outlineValue != null && shadowState.element != null) {
                // For a simple round rect all corners share one radius, which is why
                // topLeftCornerRadius alone describes every corner below.
                val isSimpleRounded = outlineValue is Outline.Rounded && outlineValue.roundRect.isSimple

                // Solid border, clipped to the outline path
                withTransform({
                    // The clip path is set before the translate, so it stays in place while only
                    // the drawing shifts.
                    clipPath(shadowState.element!!)
                    if (isSimpleRounded) {
                        val shift = cornerRadius.element
                        // The shift moves the round rect right and down by cornerRadius pixels; a
                        // value of 6f offsets it by 6px on both axes.
                        translate(shift, shift)
                    }
                }) {
                    if (isSimpleRounded) {
                        val roundRect = (outlineState.element as Outline.Rounded).roundRect
                        // Size is right minus left by bottom minus top; a rect spanning 10..110
                        // and 0..50 gives 100x50.
                        drawRoundRect(
                            brush = shape,
                            topLeft = Offset(roundRect.left, roundRect.top),
                            size = Size(roundRect.right - roundRect.left, roundRect.bottom - roundRect.top),
                            cornerRadius = roundRect.topLeftCornerRadius,
                            style = stroke
                        )
                    } else {
                        // For other outlines the fillState path is stroked instead; a null
                        // fillState skips the solid pass.
                        fillState.element?.let { path -> drawPath(path, shape, style = stroke) }
                    }
                }

                // Dashed hairline on top
                clipRect {
                    // A width of 0f gives a hairline. The dash array alternates dashLength and
                    // gapLength in pixels, so 4dp and 2dp at density 2 give 8px dashes with 4px
                    // gaps.
                    val dashed = Stroke(
                        width = 0f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()))
                    )
                    if (isSimpleRounded) {
                        // The outline read from outlineState on this draw is used here.
                        val roundRect = (outlineValue as Outline.Rounded).roundRect
                        drawRoundRect(
                            brush = shape,
                            topLeft = Offset(roundRect.left, roundRect.top),
                            size = Size(roundRect.right - roundRect.left, roundRect.bottom - roundRect.top),
                            cornerRadius = roundRect.topLeftCornerRadius,
                            style = dashed
                        )
                    } else {
                        // The dashed line traces the same shadowState path that the solid pass was
                        // clipped to.
                        drawPath(shadowState.element!!, shape, style = dashed)
                    }
                }
            } else {
                // This branch runs when the outline ref or the clip-path ref is empty.
                val width = stroke.width
                val half = width / 2
                // The stroke is centered on the rect edge, so insetting by half its width keeps it
                // inside the bounds. A width of 4 on a 100x60 box draws a 96x56 rect at (2, 2).
                drawRect(
                    brush = shape,
                    topLeft = Offset(half, half),
                    size = Size(size.width - width, size.height - width),
                    style = stroke
                )
            }
        }
    }

    /**
     * This is a private extension, visible only inside this class, that exposes a ref's element as
     * value.
     */
    private val Ref.ObjectRef<Stroke?>.value: Stroke?
        get() = element
}
