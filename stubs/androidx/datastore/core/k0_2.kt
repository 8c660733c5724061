// Stand-in for the datastore library's "final" state.
package androidx.datastore.core

class k0_2 : w0_2(Int.MAX_VALUE)
