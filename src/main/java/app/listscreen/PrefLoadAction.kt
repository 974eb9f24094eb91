/*
 * A no-argument callback that passes the name StatusNameMap gives for key to onResult, then clears
 * loading and marks loaded.
 */
package app.listscreen

import app.util.StatusNameMap

class PrefLoadAction (private val onResult: (String) -> Unit, val key: String, private val onLoadingChanged: (Boolean) -> Unit, private val onLoaded: (Boolean) -> Unit) :()->Unit{
    override fun invoke() {
        onResult(StatusNameMap.nameFor(key))
        onLoadingChanged(false)
        onLoaded(true)
    }
    }
