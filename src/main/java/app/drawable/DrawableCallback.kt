package app.drawable

import android.graphics.drawable.Drawable

/**
 * Callback that redraws the painter when the drawable invalidates itself and
 * schedules the drawable's runnables on the main thread.
 */
internal class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {
    /**
     * Bumps the state read in onDraw, so each invalidation schedules a Compose redraw.
     */
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount.value += 1
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        // postAtTime uses the uptime clock, matching the time the drawable passes.
        MainHandlers.mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        // Removes every pending post of this runnable.
        MainHandlers.mainHandler.removeCallbacks(what)
    }
}
