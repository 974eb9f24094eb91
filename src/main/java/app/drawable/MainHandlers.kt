package app.drawable

import android.os.Handler
import android.os.Looper

/**
 * Handler on the main thread, used to schedule drawable callbacks.
 */
internal object MainHandlers {
    /**
     * Built on first use. Posts always run on the main thread.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
}
