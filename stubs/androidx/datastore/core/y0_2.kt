// Stand-in for the datastore library's "not yet read" state, one instance b.
package androidx.datastore.core

class y0_2 private constructor() : w0_2(-1) {
    companion object {
        @JvmField val b = y0_2()
    }
}
