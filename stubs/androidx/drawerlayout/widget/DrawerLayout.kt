// Stand-in for the drawerlayout library's layout; a drawer is a child with a horizontal gravity.
package androidx.drawerlayout.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

class DrawerLayout(context:Context) : FrameLayout(context) {
    /** Each drawer's lock mode; 2 is locked open. */
    val lockModes = HashMap<View, Int>()

    fun g(child:View?):Int = lockModes[child] ?: 0

    /** Closes the drawer. */
    fun b(child:View?, animate:Boolean) {
        child?.visibility = View.INVISIBLE
    }

    companion object {
        @JvmStatic
        fun k(child:View?):Boolean {
            val gravity = (child?.layoutParams as? FrameLayout.LayoutParams)?.gravity ?: return false
            val horizontal = Gravity.getAbsoluteGravity(gravity, child.layoutDirection) and
                    Gravity.HORIZONTAL_GRAVITY_MASK
            return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT
        }
    }
}
