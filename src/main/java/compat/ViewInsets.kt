/*
 * Wraps a four-sided inset value as a view's system window insets. Each side is exposed through a
 * getter, and the inner Impl hands back either the raw values or a consumed copy with every side
 * at zero.
 */
package compat

import graphics.InsetValues

/** A view's system window insets; two with the same insets are equal. */
data class ViewInsets(val systemWindow:InsetValues) {
    /**
     * Each instance builds its own Impl. It is not a constructor property, so it plays no part in
     * equals, hashCode or copy.
     */
    val impl = Impl(this)

    fun getSystemWindowInsetLeft():Int = systemWindow.left
    fun getSystemWindowInsetTop():Int = systemWindow.top
    fun getSystemWindowInsetRight():Int = systemWindow.right
    fun getSystemWindowInsetBottom():Int = systemWindow.bottom

    class Impl(private val insets:ViewInsets) {
        fun getSystemWindowInsets():InsetValues = insets.systemWindow

        /** The same insets with the system window insets used up. */
        fun consumeSystemWindowInsets():ViewInsets = ViewInsets(InsetValues.NONE)
    }
}
