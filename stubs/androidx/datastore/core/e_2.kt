// Stand-in for the datastore library's "data" state with its version.
package androidx.datastore.core

class e_2(a:Int) : w0_2(a)
