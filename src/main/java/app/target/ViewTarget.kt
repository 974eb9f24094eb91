/*
 * A DrawableTarget bound to a specific view of type T.
 */
package app.target

import android.view.View

open interface ViewTarget<T : View> : DrawableTarget {

    abstract val view: T
}
