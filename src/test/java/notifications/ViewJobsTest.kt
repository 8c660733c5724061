/*
 * Tests NotificationParams as an insets listener for two material layouts and as a dismiss command
 * for a swipe behavior and a drawer layout. Views are measured and laid out at 50 by 10 px first,
 * because the dismiss checks read the left edge and the insets checks read whether a new layout
 * was requested. Inset results are compared by value, which ViewInsets and InsetValues support as
 * data classes.
 */
package notifications

import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import compat.ViewInsets
import graphics.InsetValues
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Left 1, top 2, right 3, bottom 4. The same object is reused, so checks can compare it by
     * value or by identity.
     */
    private val insets = ViewInsets(InsetValues(1, 2, 3, 4))

    /**
     * measure(0, 0) passes unspecified specs. layout then sets the bounds to 0..50 by 0..10 and
     * clears any pending layout request.
     */
    private fun <T : View> T.laidOut() = apply { measure(0, 0); layout(0, 0, 50, 10) }

    @Test
    fun collapsingToolbarKeepsInsets() {
        // fitsSystemWindows must be on for the layout to keep the insets.
        val layout = CollapsingToolbarLayout(context).apply { fitsSystemWindows = true }.laidOut()
        val params = NotificationParams(0, layout)
        val result = params.onApplyWindowInsets(layout, insets)
        // The insets are kept in K and a layout is requested.
        assertEquals(insets, layout.K)
        assertTrue(layout.isLayoutRequested)
        // The returned insets have every system window side consumed to zero.
        assertEquals(InsetValues.NONE, result.impl.getSystemWindowInsets())
        layout.laidOut()
        // An equal but distinct insets object is not a change, so no new layout is requested.
        params.onApplyWindowInsets(layout, ViewInsets(InsetValues(1, 2, 3, 4)))
        assertFalse(layout.isLayoutRequested)
        // With fitsSystemWindows off, the next call leaves K null.
        layout.fitsSystemWindows = false
        params.onApplyWindowInsets(layout, insets)
        assertNull(layout.K)
    }

    @Test
    fun scrimLayoutTakesInsets() {
        var told:ViewInsets? = null
        val layout = object : ScrimInsetsFrameLayout(context) {
            // Captures the insets that the layout is told about.
            override fun e(insets:ViewInsets) { told = insets }
        }
        // c is set before the calls; the checks below expect drawing to be on for non-zero insets
        // and off for zero insets.
        layout.c = ColorDrawable(Color.BLACK)
        val params = NotificationParams(2, layout)
        val result = params.onApplyWindowInsets(layout, insets)
        // l takes the sides in the order left, top, right, bottom: 1, 2, 3, 4.
        assertEquals(Rect(1, 2, 3, 4), layout.l)
        assertSame(insets, told)
        assertFalse(layout.willNotDraw())
        // The returned insets are consumed, so their top is 0.
        assertEquals(0, result.getSystemWindowInsetTop())
        // Passing back the consumed, all-zero insets is expected to switch drawing off.
        params.onApplyWindowInsets(layout, result)
        assertTrue(layout.willNotDraw())
    }

    @Test
    fun swipeDismissSlidesChildOff() {
        val child = View(context).laidOut()
        // With n = 0, a left-to-right child is expected to be dismissed.
        assertTrue(NotificationParams(1, SwipeDismissBehavior<View>().apply { n = 0 }).tryDismiss(child))
        // The child ends one full width, 50 px, to the right and fully transparent.
        assertEquals(50, child.left)
        assertEquals(0f, child.alpha)
    }

    @Test
    fun swipeDismissDirectionAndRefusal() {
        val behavior = SwipeDismissBehavior<View>().apply { n = 0 }
        // The app must declare RTL support, or the view's layout direction resolves to
        // left-to-right.
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
        val rtl = View(context).apply { layoutDirection = View.LAYOUT_DIRECTION_RTL }.laidOut()
        assertTrue(NotificationParams(1, behavior).tryDismiss(rtl))
        // In RTL the same n slides the child left instead, to -50.
        assertEquals(-50, rtl.left)
        val refusing = object : SwipeDismissBehavior<View>() {
            // A behavior whose w refuses makes tryDismiss answer false and leaves the child in
            // place.
            override fun w(child:View?) = false
        }
        val child = View(context).laidOut()
        assertFalse(NotificationParams(1, refusing).tryDismiss(child))
        assertEquals(0, child.left)
    }

    @Test
    fun drawerCloses() {
        val drawerLayout = DrawerLayout(context)
        val drawer = View(context)
        // Gravity START gives the child a horizontal gravity, which marks it as a drawer.
        drawerLayout.addView(drawer, FrameLayout.LayoutParams(10, 10, Gravity.START))
        assertTrue(NotificationParams(7, drawerLayout).tryDismiss(drawer))
        // The closed drawer ends INVISIBLE.
        assertEquals(View.INVISIBLE, drawer.visibility)
    }

    @Test
    fun drawerLockedOpenOrNoDrawerStays() {
        val drawerLayout = DrawerLayout(context)
        val drawer = View(context)
        val content = View(context)
        drawerLayout.addView(drawer, FrameLayout.LayoutParams(10, 10, Gravity.END))
        drawerLayout.addView(content)
        // Lock mode 2 is set on the drawer, and the checks below expect it to block closing.
        drawerLayout.lockModes[drawer] = 2
        val params = NotificationParams(7, drawerLayout)
        // The locked drawer is refused.
        assertFalse(params.tryDismiss(drawer))
        // content, added with default params, has no horizontal gravity and is also refused.
        assertFalse(params.tryDismiss(content))
        assertEquals(View.VISIBLE, drawer.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }
}
