// Stand-in for the datastore preferences library's function that applies a caller's transform.
package androidx.datastore.preferences.core

import coroutines.Continuation
import functions.Function2

class c_2(private val transform:Function2, continuation:Continuation?) : Function2 {
    override fun invoke(first:Any?, second:Any?):Any? = transform(first, second)
}
