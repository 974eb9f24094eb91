/*
 * Shows an image on a gray background and paints fixed text in drawBehind, so opaque image pixels
 * cover the text. The label argument only becomes the accessibility content description, and the
 * painted word stays the same whatever label is passed. Alignment, scaling, alpha and color filter
 * go straight to Image.
 */
package app.anime.ui

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale

// Image with a bold white "RockMAL" label drawn behind it
object RockMalText {
    @Composable
    fun drawLabel(
        painter: Painter,
        label: String,
        modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null
    ) {
        // Not remembered, so each recomposition builds a new Paint, and the draw lambda below sets
        // it up again on every draw pass.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        Image(painter = painter,
            contentDescription = label,
            modifier = modifier.background(Color.Gray)
                .drawBehind {
                    paint.isAntiAlias = true
                    paint.textSize = 24f
                    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    paint.textAlign = Paint.Align.CENTER
                    paint.color = Color.White.toArgb()
                    // Centered on the whole native canvas, using integer halves of its size
                    val canvas = drawContext.canvas.nativeCanvas
                    // Subtracting half of ascent plus descent centers the glyphs on the baseline;
                    // ascent is negative, so ascent -22 and descent 6 give +8, placing the
                    // baseline at 158 on a 300 px high canvas.
                    canvas.drawText("RockMAL", (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat() - (paint.ascent() + paint.descent()) / 2, paint)
                },
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    }
}
