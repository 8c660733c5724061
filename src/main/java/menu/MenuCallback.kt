/*
 * Declares callbacks for choosing an item in a menu, which answers with a Boolean, and for a menu
 * changing its mode.
 */
package menu

import android.view.MenuItem

/** Told when an item of a menu is chosen or the menu changes its mode. */
interface MenuCallback {
    fun onToggle(menu:MenuBuilder, item:MenuItem):Boolean

    fun onMenuModeChange(menu:MenuBuilder)
}
