// Stand-in for the window library's subscription: dispose removes the listener from its owner.
package androidx.window.core

import java.lang.reflect.Method

class d_2(private val remove:Method, private val owner:Any, private val listener:Any) {
    fun dispose() {
        remove.invoke(owner, listener)
    }
}
