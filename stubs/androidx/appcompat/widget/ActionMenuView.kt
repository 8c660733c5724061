// Stand-in for appcompat's action menu view: its item listener J and its menu mode callback E.
package androidx.appcompat.widget

import android.content.Context
import android.widget.LinearLayout
import menu.MenuBuilder

class ActionMenuView(context:Context) : LinearLayout(context) {
    var J:k1? = null
    var E:ModeCallback? = null

    fun interface ModeCallback {
        fun i(menu:MenuBuilder)
    }
}
