/*
 * Adapts an Android Drawable to a Compose Painter: onDraw sizes the drawable to the draw area and
 * paints it onto the native canvas, while alpha, color filter and layout direction are pushed
 * straight into the drawable. The remember lifecycle attaches the DrawableCallback and starts any
 * animation, then stops and detaches both when forgotten. The callback's increments of
 * invalidateCount are what make Compose redraw when the drawable changes itself.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable].
 */
internal class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * Lazy so the callback captures a fully constructed painter; the same instance is attached in
     * onRemembered and cleared in onForgotten.
     */
    private val callback by lazy { DrawableCallback(this) }

    /**
     * Bumped by DrawableCallback on each self-invalidation; onDraw reads it so that the state
     * change invalidates this draw.
     */
    val invalidateCount = mutableStateOf(0)

    override val intrinsicSize: Size
        get() = Size(
            drawable.intrinsicWidth.toFloat(),
            drawable.intrinsicHeight.toFloat()
        )

    init {
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
        )
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        invalidateCount.value // read so that invalidations trigger a redraw
        // Bounds follow the current draw size rounded to whole pixels, e.g. 100.4 x 50.6 becomes
        // 0,0,100,51, replacing the intrinsic bounds set in init.
        drawable.setBounds(
            0, 0, size.width.roundToInt(), size.height.roundToInt()
        )
        // Restoring in finally keeps any canvas state the drawable changes from leaking into later
        // drawing, even if draw throws.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, e.g. 0.5 gives 127.5 which rounds to 128; the clamp covers
        // out-of-range input.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Before API 23 the direction is not applied, and returning false tells Compose it was not
        // handled.
        if (Build.VERSION.SDK_INT >= 23) {
            return drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                }
            )
        }
        return false
    }

    override fun onRemembered() {
        // The callback is attached before visibility and start so that frames the drawable
        // schedules reach the main handler.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    /**
     * Reverses onRemembered: stop the animation, hide, then detach so no further invalidations
     * reach the painter.
     */
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() {
        // An abandoned painter gets the same teardown as a forgotten one.
        onForgotten()
    }
}
