/*
 * Tests NotificationParams reading notification fields from a Bundle of strings. The checks cover
 * typed getters for flags, integers, times, colours and timing arrays, the fallback from gcm.n.
 * keys to gcm.notification. keys, localized strings built from resource keys and JSON argument
 * arrays, and the filtering of analytics keys. Malformed values are expected to give null and to
 * log a warning under the NotificationParams tag, which ShadowLog captures.
 */
package notifications

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    /**
     * Every pair is stored with putString, so all values start as strings and the getters must
     * parse them.
     */
    private fun bundle(vararg pairs:Pair<String, String>) =
        Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

    private fun params(vararg pairs:Pair<String, String>) = NotificationParams(bundle(*pairs))

    /**
     * True if any WARN entry was logged under the tag during this test; Robolectric's ShadowLog is
     * reset between tests.
     */
    private fun warned() = ShadowLog.getLogsForTag("NotificationParams").any { it.type == Log.WARN }

    @Test
    fun typedValues() {
        // The title appears only under gcm.notification.title, so the gcm.n.title lookup must fall
        // back to it.
        val p = params("gcm.notification.title" to "Hi", "gcm.n.sound" to "1", "gcm.n.count" to "7",
            "gcm.n.event_time" to "123", "gcm.n.light_settings" to "[\"#FF0000\", 100, \"x\"]",
            "gcm.n.vibrate_timings" to "[1, 2, \"x\"]", "gcm.n.bad" to "x")
        assertEquals("Hi", p["gcm.n.title"])
        // The string "1" reads as true, and an absent key reads as false.
        assertTrue(p.getBoolean("gcm.n.sound"))
        assertFalse(p.getBoolean("gcm.n.missing"))
        assertEquals(7, p.getInteger("gcm.n.count"))
        assertEquals(123L, p.getEventTime())
        // "#FF0000" parses to Color.RED, 100 stays as it is, and the non-number "x" becomes 0
        // instead of failing the whole array.
        assertArrayEquals(intArrayOf(Color.RED, 100, 0), p.getLightSettings())
        // The timings work the same way, with "x" turned into 0.
        assertArrayEquals(longArrayOf(1, 2, 0), p.getVibrateTimings())
        assertNull(p.getInteger("gcm.n.missing"))
        // No warning has been logged by this point, neither for the missing key nor for the "x"
        // entries inside the arrays above.
        assertFalse(warned())
        // A non-numeric integer and a non-JSON array both give null, and at least one of them logs
        // a warning.
        assertNull(p.getInteger("gcm.n.bad"))
        assertNull(p.getJsonArray("gcm.n.bad"))
        assertTrue(warned())
    }

    @Test
    fun fallbackOnlyWhenDirectKeyIsAbsent() {
        // An empty string under gcm.n.title still counts as present, so the gcm.notification.
        // value is not used.
        assertEquals("", params("gcm.n.title" to "", "gcm.notification.title" to "Hi")["gcm.n.title"])
    }

    @Test
    fun invalidLightAndVibrateSettings() {
        // Each of these gives null: only two entries, a colour that does not parse, and #000000.
        for (settings in listOf("[\"#FF0000\", 1]", "[\"nocolor\", 1, 2]", "[\"#000000\", 1, 2]")) {
            assertNull(params("gcm.n.light_settings" to settings).getLightSettings())
        }
        // A single timing entry gives null.
        assertNull(params("gcm.n.vibrate_timings" to "[1]").getVibrateTimings())
        assertTrue(warned())
    }

    @Test
    fun localizedString() {
        val resources = RuntimeEnvironment.getApplication().resources
        // fileSizeSuffix and ok are framework string resources looked up in the android package.
        // fileSizeSuffix joins its two format arguments with a space.
        val p = params("gcm.n.body_loc_key" to "fileSizeSuffix", "gcm.n.body_loc_args" to "[\"12\", \"MB\"]",
            "gcm.n.title" to "Plain", "gcm.n.title_loc_key" to "ok", "gcm.n.ok_loc_key" to "ok",
            "gcm.n.gone_loc_key" to "no_such_string", "gcm.n.few_loc_key" to "fileSizeSuffix",
            "gcm.n.few_loc_args" to "[\"12\"]")
        // The arguments ["12", "MB"] fill fileSizeSuffix to give "12 MB".
        assertEquals("12 MB", p.getLocalizedString(resources, "android", "gcm.n.body"))
        // A plain title value wins over its title_loc_key.
        assertEquals("Plain", p.getLocalizedString(resources, "android", "gcm.n.title"))
        // With no plain value, the loc key ok resolves to the resource text "OK".
        assertEquals("OK", p.getLocalizedString(resources, "android", "gcm.n.ok"))
        // A resource name that does not exist gives null.
        assertNull(p.getLocalizedString(resources, "android", "gcm.n.gone"))
        // One argument for a two-argument format gives null instead of an exception.
        assertNull(p.getLocalizedString(resources, "android", "gcm.n.few"))
    }

    @Test
    fun analyticsData() {
        val p = params("from" to "sender", "google.c.a.e" to "1", "gcm.n.title" to "t")
        // Only from and google.c.a.e survive filtering; the gcm.n.title display field is dropped.
        assertEquals(setOf("from", "google.c.a.e"), p.filterBundle().keySet())
        // Expects "1" under gcm.notification.e to set the flag, and "true" under gcm.n.e not to
        // set it.
        assertTrue(NotificationParams.isEventFlagSet(bundle("gcm.notification.e" to "1")))
        assertFalse(NotificationParams.isEventFlagSet(bundle("gcm.n.e" to "true")))
        // Strips the gcm.n. prefix and leaves keys without it unchanged.
        assertEquals("title", NotificationParams.stripPrefix("gcm.n.title"))
        assertEquals("from", NotificationParams.stripPrefix("from"))
    }
}
