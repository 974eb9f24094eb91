/*
 * Forwards the same calls as ActionModeCallbackAdapter, but extends ActionMode.Callback2 so it can
 * also report a content rectangle that the platform uses to place a floating action mode.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class CompatActionModeCallback(val callback: TextActionMenu) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.onCreateMenu(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    /**
     * Copies the menu's float contentRect into the platform rect, truncating each edge toward zero
     * (a left of 10.7 becomes 10); a null rect is left untouched.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, rect: Rect?) {
        val contentRect = callback.contentRect
        rect?.set(
            contentRect.left.toInt(),
            contentRect.top.toInt(),
            contentRect.right.toInt(),
            contentRect.bottom.toInt()
        )
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onPrepareMenu(mode, menu)
}
