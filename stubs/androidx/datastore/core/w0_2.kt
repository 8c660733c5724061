// Stand-in for the datastore library's state type: a state with a version a.
package androidx.datastore.core

abstract class w0_2(val a:Int)
