/*
 * Wraps a numeric kind and one untyped held object, and every method casts that object to the type
 * it needs, so a caller must only call the methods that match what it was built with, or a
 * ClassCastException follows. The Bundle-backed methods read notification parameters as strings
 * through get, which falls back between the two key prefixes. The typed getters then parse those
 * strings, and they log and return null when a value is missing or malformed. The remaining
 * methods forward inset, swipe, drawer, menu, data store, HTML error, window layout and location
 * settings callbacks to the held object, branching on kind where one method serves two widget
 * types.
 */
package notifications

import compat.InsetsListener
import compat.ViewInsets

import accessibility.ViewCommand

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.X_2
import androidx.appcompat.widget.k1
import androidx.datastore.core.k0_2
import androidx.datastore.core.m0_2
import androidx.datastore.core.m_2
import androidx.datastore.core.w0_2
import androidx.datastore.core.y0_2
import androidx.drawerlayout.widget.DrawerLayout

import calls.RemoteCall

import com.google.android.gms.internal.location.r
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout

import graphics.InsetValues

import html.HTMLWidgetState

import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.D_2

import layout.LayoutInfoConsumer

import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuPresenterCallback
import menu.SubMenuBuilder

import org.json.JSONArray
import org.json.JSONException

import tasks.CompletionSource

/**
 * The kind chosen by each secondary constructor is 10 for a flag, 29 for a Bundle and 25 for a
 * view group overlay, while the one-argument Int constructor passes its own kind through. Several
 * overrides test kind (0, 1 and 5) to decide which cast to apply.
 */
class NotificationParams(val kind:Int, val lock:Any?) : InsetsListener, ViewCommand, androidx.datastore.core.d_2,
    MenuPresenterCallback, MenuCallback, X_2, m_2, RemoteCall,
    com.google.android.material.button.a_2, com.google.android.material.internal.h_2 {
    /**
     * The held object must be a Bundle. A key that is present is used as is, even when its value
     * is not a String.
     */
    operator fun get(key:String):String? {
        // Falls back to the "gcm.notification." form of a "gcm.n." key that is missing.
        var notificationKey = key
        val bundle = lock as Bundle
        if (!bundle.containsKey(notificationKey) && key.startsWith("gcm.n.")) {
            val fallbackKey = if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(fallbackKey)) {
                notificationKey = fallbackKey
            }
        }
        // Returns null when neither key form is present or the stored value is not a String.
        return bundle.getString(notificationKey)
    }

    /**
     * "1" or any casing of "true" gives true, and a missing key gives false because
     * parseBoolean(null) is false.
     */
    fun getBoolean(key:String):Boolean {
        val rawValue = get(key)
        return "1" == rawValue || java.lang.Boolean.parseBoolean(rawValue)
    }

    fun getEventTime():Long? {
            val argName = "gcm.n.event_time"
            val eventTime = get(argName)
            // A missing or empty value is treated as absent rather than as a parse error.
            if (TextUtils.isEmpty(eventTime)) {
                return null
            }
            try {
                return eventTime!!.toLong()
            } catch (e:NumberFormatException) {
                // The logged name drops the prefix, so this reports "event_time".
                Log.w("NotificationParams",
                    "Couldn't parse value of ${stripPrefix(argName)}($eventTime) into a long")
            }
        return null
    }

    /**
     * The held object must be a ClassLoader. The call throws ClassNotFoundException if that loader
     * cannot find the class.
     */
    fun loadConsumerClass():Class<*> {
        return (lock as ClassLoader).loadClass("java.util.function.Consumer")
    }

    fun getJsonArray(key:String):JSONArray? {
        val rawValue = get(key)
        if (TextUtils.isEmpty(rawValue)) {
            return null
        }
        // A string that is not a JSON array, such as "{}" or "[1,", throws here and ends as a
        // logged null.
        try {
            return JSONArray(rawValue)
        } catch (e:JSONException) {
            Log.w("NotificationParams",
                "Malformed JSON for key ${stripPrefix(key)}: $rawValue, falling back to default")
        }
        return null
    }

    /**
     * Returns a color followed by two integers, for example ["#FF0000", 100, 200] gives the parsed
     * red color, 100 and 200.
     */
    fun getLightSettings():IntArray? {
        var lightSettings = getJsonArray("gcm.n.light_settings")
        if (lightSettings == null) {
            return null
        }
        val argColor = IntArray(3)
        try {
            // Any length other than exactly three is rejected through the same JSONException path.
            if (lightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // parseColor throws IllegalArgumentException for an unrecognised color string, which
            // the second catch turns into null.
            argColor[0] = Color.parseColor(lightSettings.optString(0))
            if (argColor[0] == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            // optInt yields 0 for entries that are not numbers, so such entries pass silently.
            argColor[1] = lightSettings.optInt(1)
            argColor[2] = lightSettings.optInt(2)
        } catch (e:JSONException) {
            Log.w("NotificationParams",
                "LightSettings is invalid: $lightSettings. Skipping setting LightSettings")
            return null
        } catch (e:IllegalArgumentException) {
            Log.w("NotificationParams",
                "LightSettings is invalid: $lightSettings. ${e.message}. Skipping setting" +
                        " LightSettings")
            return null
        }
        return argColor
    }

    fun getLocKey(key:String):String? {
        return get("${key}_loc_key")
    }

    /**
     * Reads "<key>_loc_args" as a JSON array and turns each entry into a string with optString,
     * keeping their order.
     */
    fun getLocArgs(key:String):Array<String?>? {
        var argsArray = getJsonArray("${key}_loc_args")
        if (argsArray == null) {
            return null
        }
        val length = argsArray.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = argsArray.optString(i)
        }
        return args
    }

    /**
     * Tries three steps in order: a direct non-empty value wins, then the "<key>_loc_key" string
     * resource, formatted with the "<key>_loc_args" values when present. For example, with
     * "gcm.n.body" absent, a loc key of "greeting" and args ["5"], this returns getString(id,
     * "5").
     */
    fun getLocalizedString(resources:Resources, packageName:String, key:String):String? {
        val messageString = get(key)
        if (!TextUtils.isEmpty(messageString)) {
            return messageString
        }
        val messageInLocKey = getLocKey(key)
        if (TextUtils.isEmpty(messageInLocKey)) {
            return null
        }
        // getIdentifier returns 0 when the package has no string resource with that name.
        val resourceId = resources.getIdentifier(messageInLocKey, "string", packageName)
        if (resourceId == 0) {
            Log.w("NotificationParams", stripPrefix("${key}_loc_key") + " resource not found: $key" +
                    " Default value will be used.")
            return null
        }
        val args = getLocArgs(key)
        if (args == null) {
            return resources.getString(resourceId)
        }
        try {
            // Too few arguments for the resource's format specifiers throw
            // MissingFormatArgumentException, which is logged and yields null.
            return resources.getString(resourceId, *args)
        } catch (e:MissingFormatArgumentException) {
            Log.w("NotificationParams",
                "Missing format argument for ${stripPrefix(key)}: ${Arrays.toString(args)}" +
                        " Default value will be used.", e)
        }
        return null
    }

    fun getInteger(key:String):Int? {
        val rawValue = get(key)
        if (TextUtils.isEmpty(rawValue)) {
            return null
        }
        try {
            // "12" gives 12, while "1.5" or a value outside the Int range fails parsing and is
            // logged.
            return rawValue!!.toInt()
        } catch (e:NumberFormatException) {
            Log.w("NotificationParams",
                "Couldn't parse value of ${stripPrefix(key)}($rawValue) into an int")
        }
        return null
    }

    fun getVibrateTimings():LongArray? {
        var vibrateTimingsJSONArray = getJsonArray("gcm.n.vibrate_timings")
        if (vibrateTimingsJSONArray == null) {
            return null
        }
        try {
            // At least two entries are required, so an array of zero or one entry is logged and
            // dropped.
            if (vibrateTimingsJSONArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = vibrateTimingsJSONArray.length()
            val vibrateTimings = LongArray(length)
            for (i in 0 until length) {
                // optLong gives 0 for an entry that is not a number, instead of failing the whole
                // array.
                vibrateTimings[i] = vibrateTimingsJSONArray.optLong(i)
            }
            return vibrateTimings
        } catch (e:JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid:" +
                    " $vibrateTimingsJSONArray. Skipping setting vibrateTimings.")
            return null
        } catch (e:NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid:" +
                    " $vibrateTimingsJSONArray. Skipping setting vibrateTimings.")
            return null
        }
    }

    // Kind 9 holds a state flow, every other kind a counter.
    constructor(kind:Int):this(kind, if (kind == 9) D_2(y0_2.b) else AtomicInteger(0))

    /**
     * Uses kind 10 and holds the flag in an AtomicBoolean.
     */
    constructor(flag:Boolean):this(10, AtomicBoolean(flag))

    companion object {
        @JvmStatic
        fun stripPrefix(key:String):String {
            // Six is the length of "gcm.n.", so "gcm.n.title" becomes "title" and other keys are
            // returned unchanged.
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else {
                key
            }
        }

        @JvmStatic
        fun isEventFlagSet(bundle:Bundle):Boolean {
            return ("1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }

    }

    /**
     * A null bundle throws NullPointerException with the message "data". Otherwise the mapping is
     * copied, so later puts or removes on the caller's bundle do not reach this one.
     */
    constructor(data:Bundle?):this(29, Bundle(data ?: throw NullPointerException("data"))) {
    }

    fun filterBundle():Bundle {
        val bundle = lock as Bundle
        val filteredBundle = Bundle(bundle)
        // The loop iterates the original's key set while removing from the copy, so the set being
        // iterated never changes. Only "from" and the keys starting with "google.c.a." survive.
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                filteredBundle.remove(key)
            }
        }
        return filteredBundle
    }

    constructor(group:ViewGroup):this(25, group.overlay) {
    }

    /**
     * Wraps the transform in c_2 with a null second argument and forwards it to the held object
     * cast to m_2.
     */
    override fun e(transform:Function2<Any?, Any?, Any?>, continuation:Continuation<Any?>):Any? = (lock as m_2)
        .e(androidx.datastore.preferences.core.c_2(transform, null), continuation)

    fun getState():w0_2? = (lock as D_2).b() as w0_2?

    override fun getData():kotlinx.coroutines.flow.Flow<Any?> = (lock as m_2).getData()

    override fun b(handler:androidx.datastore.core.c_2):Any? =
        (lock as com.google.firebase.datastorage.a_2).c(handler)

    /**
     * The held object must be the kind-9 object. When the current value is m0_2 or y0_2.b, it is
     * replaced by state. When it is e_2, whichever of the two has the larger a field is kept, and
     * a tie keeps current. When it is k0_2, current is kept, and any other value throws.
     */
    fun updateState(state:w0_2) {
        val stateFlow = lock as D_2
        // Retries until the flow accepts the compare-and-set.
        do {
            val current = stateFlow.b() as w0_2?
            val next:Any? = when (current) {
                is m0_2 -> state
                y0_2.b -> state
                is androidx.datastore.core.e_2 -> if (state.a > current.a) state else current
                is k0_2 -> current
                else -> throw NoWhenBranchMatchedException()
            }
            // A null current or next is replaced by this symbol before the compare-and-set call.
            val nullSymbol = kotlinx.coroutines.flow.internal.l_2.a
        } while (!stateFlow.c(current ?: nullSymbol, next ?: nullSymbol))
    }

    /**
     * Kind 1 expects a SwipeDismissBehavior, and every other kind expects a DrawerLayout.
     */
    override fun tryDismiss(child:View?):Boolean = if (kind==1) {
        val behavior = lock as SwipeDismissBehavior<*>
        if (behavior.w(child) ) {
            val rtl = child!!.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.n
            // Moves the child a full width off-screen. Direction 0 in RTL or direction 1 in LTR
            // moves it left, and anything else moves it right, so a width of 300 with direction 0
            // in LTR gives an offset of +300.
            child.offsetLeftAndRight(if (direction == 0&&rtl || direction == 1&&!rtl) -child.width else child.width)
            child.alpha = 0.0f
            true
        } else {
             false
        }
    } else {
        lock as DrawerLayout
        // Returns false without acting when DrawerLayout.k rejects the child or g returns 2 for
        // it.
        if (!DrawerLayout.k(child) || lock.g(child)==2) {
            false
        } else {
            lock.b(child, true)
            true
        }
    }

    /**
     * Kind 0 expects a CollapsingToolbarLayout, and every other kind expects a
     * ScrimInsetsFrameLayout. Both branches return the insets with the system window part
     * consumed.
     */
    override fun onApplyWindowInsets(view:View, insets:ViewInsets):ViewInsets {
        if (kind == 0) {
            val layout = lock as CollapsingToolbarLayout
            // Insets are kept only while the layout fits system windows. A layout pass is
            // requested only when the stored value actually changes.
            val newInsets = if (layout.fitsSystemWindows) insets else null
            if (!Objects.equals(layout.K, newInsets)) {
                layout.K = newInsets
                layout.requestLayout()
            }
            return insets.impl.consumeSystemWindowInsets()
        }
        val layout = lock as ScrimInsetsFrameLayout
        if (layout.l == null) {
            // The rectangle is created on first use and reused for later inset changes.
            layout.l = Rect()
        }
        layout.l.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
            insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
        layout.e(insets)
        val impl = insets.impl
        // Drawing is skipped when there are no system window insets or when c is null.
        layout.setWillNotDraw(impl.getSystemWindowInsets() == InsetValues.NONE || layout.c == null)
        layout.postInvalidateOnAnimation()
        return impl.consumeSystemWindowInsets()
    }

    /**
     * The callbacks d, k and j are accepted and ignored.
     */
    override fun d(index:Int){
    }

    override fun k(
        position:Int,
        positionOffset:Float,
    ){
    }

    override fun j(state:Int){
    }

    /**
     * The held object must be an HTMLWidgetState. A null error is still sent, as a null map value,
     * together with the controller's job.
     */
    fun reportHtmlError(error:String?){
        val controller =((lock as HTMLWidgetState).controller)
        val plugin = controller.plugin
        val arguments = HashMap<String, Any?>()
        arguments["error"] = error
        arguments["job"] = controller.job
        plugin.channel.invokeMethod("onHtmlError", arguments)
    }

    override fun onClosed(menu:MenuBuilder, allMenusAreClosing:Boolean) {
        // Closing a submenu also closes the root of its parent menu before the callback runs.
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        // The closed event is forwarded only when the presenter's o callback is set.
        val callback = (lock as androidx.appcompat.widget.m_2).o
        callback?.onClosed(menu, allMenusAreClosing)
    }

    override fun onSubOpened(subMenu:MenuBuilder):Boolean {
        val presenter = lock as androidx.appcompat.widget.m_2
        if (subMenu === presenter.m) {
            return false
        }
        presenter.I=(subMenu as SubMenuBuilder).item.id
        val callback = presenter.o
        // Returns false when there is no callback. A subMenu that is not a SubMenuBuilder throws
        // at the cast just above.
        return callback?.onSubOpened(subMenu)?:false
    }

    override fun onToggle(menu:MenuBuilder, item: MenuItem): Boolean {
        // Only the action menu view forwards the selected item.
        if (kind != 5) {
            return false
        }
        val listener = (lock as ActionMenuView).J
        // Returns false when no J listener is set.
        return listener != null && (listener as k1).c.Q.a(item)
    }

    override fun onMenuModeChange(menu:MenuBuilder) {
        // Other kinds ignore the mode change, and kind 5 forwards it only when E is set.
        if (kind == 5) {
            val callback = (lock as ActionMenuView).E
            callback?.i(menu)
        }
    }

    private fun ignoreMenu(menu:MenuBuilder) {
    }

    private fun ignoreMenuChange(menu:MenuBuilder) {
    }

    /**
     * The held object must be a ClassLoader. The method builds a Proxy that implements
     * java.util.function.Consumer from that loader, with c_2 wrapping cls and consumer as its
     * handler.
     */
    fun addWindowLayoutListener(obj:Any,cls:kotlin.jvm.internal.ClassReference,activity:Activity,consumer:LayoutInfoConsumer):androidx.window.core.d_2 {
        var proxyConsumer=androidx.window.core.c_2(cls,consumer)
        val svcInterface = loadConsumerClass()
        val svcInstance = Proxy.newProxyInstance(
            lock as ClassLoader, arrayOf(svcInterface), proxyConsumer)
        // Registers the proxy through reflection, which throws NoSuchMethodException if obj lacks
        // this method with these parameter types.
        obj.javaClass.getMethod(
            "addWindowLayoutInfoListener",
            Activity::class.java,
            loadConsumerClass()
        ).invoke(obj, activity, svcInstance)
        // The returned object keeps the remove method, obj and the same proxy instance, because
        // unregistering needs exactly the proxy that was added.
        return androidx.window.core.d_2(
            obj.javaClass.getMethod(
                "removeWindowLayoutInfoListener",
                loadConsumerClass()
            ),obj,svcInstance
        )

    }

    /**
     * The held object must be a LocationSettingsRequest, and the client and completion source are
     * cast from their untyped parameters.
     */
    override fun sendSettingsRequest(client:Any?,completionSource:Any?) {
        val source = completionSource as CompletionSource
        val locationClient = client as com.google.android.gms.internal.location.h_2
        val request = lock as LocationSettingsRequest
        val service = locationClient.getService() as r
        val callback = com.google.android.gms.internal.location.d_2(0, source)
        val parcel = service.obtainParcel()
        // The request, the callback binder and a null string are written in this order, and the
        // receiving side reads a parcel in the order it was written.
        com.google.android.gms.internal.location.b_2.b(parcel, request)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.transact(parcel, 63)
    }
}
