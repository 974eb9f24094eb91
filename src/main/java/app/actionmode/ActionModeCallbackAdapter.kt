/*
 * Adapts a TextActionMenu to the platform ActionMode.Callback by forwarding each call to it.
 * Creation returns true after building the menu, so the mode always starts unless onCreateMenu
 * throws, and destruction runs the optional onDestroy hook.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class ActionModeCallbackAdapter(val callback: TextActionMenu) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.onCreateMenu(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onPrepareMenu(mode, menu)
}
