/*
 * Holds optional copy, paste, cut and select-all callbacks and keeps an action-mode menu in step
 * with them. onCreateMenu adds an item for each callback already set, onPrepareMenu re-syncs the
 * menu after callbacks change, onItemClicked runs the tapped item's callback, and contentRect
 * feeds Callback2 positioning.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

class TextActionMenu(val onDestroy: (() -> Unit)?) {

    var contentRect: Rect = Rect.Zero

    var copyCallback: (() -> Unit)? = null
    var pasteCallback: (() -> Unit)? = null
    var cutCallback: (() -> Unit)? = null
    var selectAllCallback: (() -> Unit)? = null

    /**
     * Ids 0 to 3 run copy, paste, cut and select all. A known id finishes the mode and returns
     * true even if its callback is null; any other id returns false and leaves the mode open. A
     * null item throws.
     */
    fun onItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item!!.itemId) {
            0 -> copyCallback?.invoke()
            1 -> pasteCallback?.invoke()
            2 -> cutCallback?.invoke()
            3 -> selectAllCallback?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun onCreateMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu)
        requireNotNull(mode)
        if (copyCallback != null) addMenuItem(menu, ACTION_COPY)
        if (pasteCallback != null) addMenuItem(menu, ACTION_PASTE)
        if (cutCallback != null) addMenuItem(menu, ACTION_CUT)
        if (selectAllCallback != null) addMenuItem(menu, ACTION_SELECT_ALL)
    }

    /**
     * Returns false without changes if either argument is null; otherwise returns true once every
     * item matches its callback.
     */
    fun onPrepareMenu(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode == null || menu == null) return false
        syncMenuItem(menu, ACTION_COPY, copyCallback)
        syncMenuItem(menu, ACTION_PASTE, pasteCallback)
        syncMenuItem(menu, ACTION_CUT, cutCallback)
        syncMenuItem(menu, ACTION_SELECT_ALL, selectAllCallback)
        return true
    }

    private companion object {

        // Menu item ids are the action constant minus one.
        private const val ACTION_COPY = 1

        private const val ACTION_PASTE = 2

        private const val ACTION_CUT = 3

        private const val ACTION_SELECT_ALL = 4

        private fun addMenuItem(menu: Menu, item: Int) {
            val (titleResId, order) = when (item) {
                ACTION_COPY -> android.R.string.copy to 0
                ACTION_PASTE -> android.R.string.paste to 1
                ACTION_CUT -> android.R.string.cut to 2
                ACTION_SELECT_ALL -> android.R.string.selectAll to 3
                else -> throw IllegalArgumentException("Invalid menu item type")
            }
            menu.add(
                Menu.NONE,
                order,
                order,
                titleResId
            )
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        /**
         * Adds the item when its callback is set but id item - 1 is missing (ACTION_CUT 3 looks up
         * id 2), removes it when the callback is null, and otherwise leaves the menu alone.
         */
        private fun syncMenuItem(menu: Menu, item: Int, callback: (() -> Unit)?) {
            if (callback != null && menu.findItem(item - 1) == null) {
                addMenuItem(menu, item)
            } else if (callback == null) {
                if (menu.findItem(item - 1) != null) {
                    menu.removeItem(item - 1)
                }
            }
        }
    }
}
