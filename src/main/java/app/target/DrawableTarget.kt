/*
 * Load lifecycle callbacks; start and failure events carry a nullable drawable.
 */
package app.target

import android.graphics.drawable.Drawable

open interface DrawableTarget {

    abstract fun onLoadFailed(errorDrawable: Drawable?)

    abstract fun onLoadCleared()

    abstract fun onLoadStarted(placeholderDrawable: Drawable?)
}
