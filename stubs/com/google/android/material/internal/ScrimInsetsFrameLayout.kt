// Stand-in for the material library's frame layout: its insets rect l and the foreground c drawn over them.
package com.google.android.material.internal

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import compat.ViewInsets

open class ScrimInsetsFrameLayout(context:Context) : FrameLayout(context) {
    var l:Rect = Rect()
    var c:Drawable? = null

    /** Told of new insets; a subclass acts on them. */
    open fun e(insets:ViewInsets) {
    }
}
