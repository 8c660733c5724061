// Stand-in for the Kotlin runtime's class reference over a java Class.
package kotlin.jvm.internal

class d_2(val jClass:Class<*>)
