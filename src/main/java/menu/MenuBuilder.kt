/*
 * Models a menu whose open flag only close clears, with a root lookup that subclasses override.
 */
package menu

/** A menu, open until it is closed. */
open class MenuBuilder {
    var isOpen = true
        private set

    /**
     * allMenusAreClosing is ignored, and because the setter is private nothing shown can reopen a
     * closed menu.
     */
    fun close(allMenusAreClosing:Boolean) {
        isOpen = false
    }

    /** The menu at the root: this one for a top menu. */
    open fun getRootMenu():MenuBuilder = this
}
