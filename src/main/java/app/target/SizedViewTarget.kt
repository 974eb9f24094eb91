/*
 * Extends ViewTarget with a callback for when size is ready.
 */
package app.target

import android.view.View

open interface SizedViewTarget<T : View> : ViewTarget<T> {

    abstract fun onSizeReady()
}
