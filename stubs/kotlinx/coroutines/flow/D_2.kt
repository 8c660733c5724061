// Stand-in for the coroutines library's state flow: one value, read by b and compared and set by c.
package kotlinx.coroutines.flow

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.internal.l_2

class D_2(initial:Any?) {
    private val value = AtomicReference(initial ?: l_2.a)

    fun b():Any? = value.get().takeIf { it !== l_2.a }

    fun c(expect:Any?, update:Any?):Boolean = value.compareAndSet(expect, update)
}
