// Stand-in for the datastore library's "read failed" state.
package androidx.datastore.core

class m0_2(a:Int) : w0_2(a)
