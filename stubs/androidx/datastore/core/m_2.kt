// Stand-in for the datastore library's store interface.
package androidx.datastore.core

import coroutines.Continuation
import functions.Function2
import kotlinx.coroutines.flow.h_2

interface m_2 {
    fun e(transform:Function2, continuation:Continuation):Any?

    fun getData():h_2
}
