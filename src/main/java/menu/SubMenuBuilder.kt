/*
 * Links a menu to its parent and to the id of the item it was opened from.
 */
package menu

/** A menu opened from an item of its parent menu. */
class SubMenuBuilder(val parentMenu:MenuBuilder, val item:Item) : MenuBuilder() {
    class Item(val id:Int)

    /**
     * Walks up the parents recursively and stops at the first plain MenuBuilder, whose getRootMenu
     * returns itself.
     */
    override fun getRootMenu():MenuBuilder = parentMenu.getRootMenu()
}
