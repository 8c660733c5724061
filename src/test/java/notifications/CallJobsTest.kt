/*
 * Tests three pass-through jobs of NotificationParams under Robolectric. The first reports an HTML
 * error over a widget channel, the second subscribes a layout consumer through a listener-owning
 * extension and later disposes it, and the third sends a location settings request over a binder.
 * Each test builds the smallest collaborator by hand (a lambda channel, a list-backed extension, a
 * Binder that decodes its parcel) and then asserts what reached it. Every job is built as
 * NotificationParams with an integer and the object it works on.
 */
package notifications

import android.app.Activity
import android.os.Binder
import android.os.Parcel
import com.google.android.gms.internal.location.h_2
import com.google.android.gms.internal.location.r
import com.google.android.gms.location.LocationSettingsRequest
import html.HTMLWidgetState
import java.util.function.Consumer
import layout.LayoutInfoConsumer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tasks.CompletionSource

@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    @Test
    fun htmlErrorReachesChannel() {
        // Holds the last method name and arguments that the channel received; null means nothing
        // has arrived yet.
        var call:Pair<String, Any?>? = null
        val channel = HTMLWidgetState.Channel { method, arguments -> call = method to arguments }
        val state = HTMLWidgetState(HTMLWidgetState.Controller(HTMLWidgetState.Plugin(channel), 4))
        NotificationParams(0, state).reportHtmlError("boom")
        // Expects the method onHtmlError with a map that carries the message under error and the
        // controller's job, 4, under job. The map is compared by content.
        assertEquals("onHtmlError" to mapOf("error" to "boom", "job" to 4), call)
    }

    /**
     * Records the consumers that get added, so the test can fire one and then check that disposing
     * removed it. The activity argument is never used.
     */
    class Extension {
        val listeners = ArrayList<Consumer<Any?>>()

        fun addWindowLayoutInfoListener(activity:Activity, consumer:Consumer<Any?>) {
            // Appending means that adding the same consumer twice keeps two entries.
            listeners += consumer
        }

        fun removeWindowLayoutInfoListener(consumer:Consumer<Any?>) {
            // Removes only the first entry equal to consumer, so removal must pass the same object
            // that was added.
            listeners -= consumer
        }
    }

    @Test
    fun layoutInfoReachesConsumer() {
        val extension = Extension()
        val infos = ArrayList<Any?>()
        // The String class reference matches the type of the "info" value fired below.
        val subscription = NotificationParams(11, javaClass.classLoader).addWindowLayoutListener(extension,
            kotlin.jvm.internal.ClassReference(String::class.java), Activity(), LayoutInfoConsumer { infos += it })
        // Fires the only registered consumer directly. single() also fails the test if
        // registration added no consumer or more than one.
        extension.listeners.single().accept("info")
        assertEquals(listOf("info"), infos)
        // Disposing must unregister that very consumer and leave the extension with no listeners.
        subscription.dispose()
        assertTrue(extension.listeners.isEmpty())
    }

    @Test
    fun settingsRequestReachesService() {
        val received = ArrayList<Any?>()
        // Plays the service. It reads the parcel in the order the request was written and answers
        // through the callback binder the request carries.
        val service = object : Binder() {
            override fun onTransact(code:Int, data:Parcel, reply:Parcel?, flags:Int):Boolean {
                // Throws if the parcel does not start with the r proxy's interface token.
                data.enforceInterface(r.DESCRIPTOR)
                // Records the transaction code and the next two ints. The expected 1, 1 match a
                // non-null presence flag followed by the request's alwaysShow value of true.
                received.addAll(listOf(code, data.readInt(), data.readInt()))
                // The callback binder has to be read before the string, because the reads must
                // follow the order of the writes.
                val callback = data.readStrongBinder()
                // The string after the callback is expected to be null.
                received.add(data.readString())
                val answer = Parcel.obtain()
                answer.writeValue("settings ok")
                // Answers with code 1. The callback completes the source with the value read from
                // this parcel.
                callback.transact(1, answer, null, 0)
                answer.recycle()
                return true
            }
        }
        val source = CompletionSource()
        // h_2 hands out the r proxy over the local Binder, so the request lands in onTransact
        // above.
        NotificationParams(0, LocationSettingsRequest(true)).sendSettingsRequest(h_2(r(service)), source)
        // Both assertions can run straight after the call because the local binders run
        // synchronously on this thread.
        assertEquals(listOf(63, 1, 1, null), received)
        assertEquals("settings ok", source.result)
    }
}
