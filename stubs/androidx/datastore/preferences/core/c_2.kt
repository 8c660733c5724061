// Stand-in for the datastore preferences library's function that applies a caller's transform.
package androidx.datastore.preferences.core

import kotlin.coroutines.Continuation

class c_2(private val transform:Function2<Any?, Any?, Any?>, continuation:Continuation<Any?>?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(first:Any?, second:Any?):Any? = transform(first, second)
}
