// Stand-in for the datastore library's interface that takes a handler.
package androidx.datastore.core

interface d_2 {
    fun b(handler:c_2):Any?
}
