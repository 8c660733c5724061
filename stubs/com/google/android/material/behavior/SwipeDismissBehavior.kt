// Stand-in for the material library's swipe-dismiss behavior: n is the swipe direction (0 start to
// end, 1 end to start, 2 either), w whether a view may be swipe-dismissed.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    var n = 2

    open fun w(child:View?):Boolean = true
}
