// Stand-in for the datastore library's handler type.
package androidx.datastore.core

interface c_2
