/*
 * Tests NotificationParams in two datastore roles. In the first it holds a state that is replaced
 * only under version rules; in the second it forwards store and handler calls to a wrapped object.
 * Each state carries an int version, and assertSame checks identity, so each test shows which
 * exact state object is kept.
 */
package notifications

import androidx.datastore.core.c_2
import androidx.datastore.core.e_2
import androidx.datastore.core.k0_2
import androidx.datastore.core.m0_2
import androidx.datastore.core.m_2
import androidx.datastore.core.y0_2
import com.google.firebase.datastorage.a_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreJobsTest {
    @Test
    fun stateHolderReplacementRules() {
        // Built from 9 alone, the holder starts at y0_2.b, the shared instance with version -1.
        val holder = NotificationParams(9)
        assertSame(y0_2.b, holder.getState())
        val failed = m0_2(0)
        // A version-0 m0_2 replaces the version -1 start.
        holder.updateState(failed)
        assertSame(failed, holder.getState())
        val data = e_2(2)
        holder.updateState(data)
        assertSame(data, holder.getState())
        // A lower version (1 after 2) is refused, so the version-2 data state stays.
        holder.updateState(e_2(1))
        assertSame(data, holder.getState())
        val final = k0_2()
        holder.updateState(final)
        // Once k0_2 (version Int.MAX_VALUE) is held, a version-5 state does not replace it.
        holder.updateState(e_2(5))
        assertSame(final, holder.getState())
    }

    @Test
    fun forwardingStore() {
        val flow = emptyFlow<Any?>()
        val store = object : m_2 {
            // Applies the transform to a fixed "prefs" value, so the result shows whether the
            // caller's transform ran.
            override fun e(transform:Function2<Any?, Any?, Any?>, continuation:Continuation<Any?>) =
                transform("prefs", continuation)
            override fun getData() = flow
        }
        val params = NotificationParams(3, store)
        // The lambda appends "+", so "prefs+" shows that the caller's transform ran on the store's
        // value and that its result came back.
        assertEquals("prefs+", params.e({ first, _ -> "$first+" }, Continuation(EmptyCoroutineContext) {}))
        assertSame(flow, params.getData())
        val handler = object : c_2 {}
        // A separate NotificationParams over an a_2 that returns its argument must hand back the
        // same handler.
        assertSame(handler, NotificationParams(3, a_2 { it }).b(handler))
    }
}
