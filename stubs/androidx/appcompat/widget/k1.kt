// Stand-in for appcompat's item listener: hands a chosen item to c's handler Q.
package androidx.appcompat.widget

import android.view.MenuItem

class k1(val c:Host) {
    class Host(val Q:ItemHandler)

    fun interface ItemHandler {
        fun a(item:MenuItem):Boolean
    }
}
