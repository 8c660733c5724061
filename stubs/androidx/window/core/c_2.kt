// Stand-in for the window library's proxy handler: accept hands its argument, as cls, to the
// consumer; equals, hashCode and toString answer for the proxy.
package androidx.window.core

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.jvm.internal.ClassReference
import layout.LayoutInfoConsumer

class c_2(private val cls:ClassReference, private val consumer:LayoutInfoConsumer) : InvocationHandler {
    override fun invoke(proxy:Any, method:Method, args:Array<Any?>?):Any? = when (method.name) {
        "accept" -> consumer.accept(cls.jClass.cast(args!![0])).let { null }
        "equals" -> proxy === args!![0]
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> "Consumer($consumer)"
        else -> throw UnsupportedOperationException(method.name)
    }
}
