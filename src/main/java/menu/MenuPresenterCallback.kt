/*
 * Declares callbacks for a menu closing, which carries a flag, and for a submenu opening, which
 * answers with a Boolean.
 */
package menu

/** Told when a presenter's menu closes or opens a submenu. */
interface MenuPresenterCallback {
    fun onClosed(menu:MenuBuilder, allMenusAreClosing:Boolean)

    fun onSubOpened(subMenu:MenuBuilder):Boolean
}
