// Stand-in for the datastore library's store interface.
package androidx.datastore.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

interface m_2 {
    fun e(transform:Function2<Any?, Any?, Any?>, continuation:Continuation<Any?>):Any?

    fun getData():Flow<Any?>
}
