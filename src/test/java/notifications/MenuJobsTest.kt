/*
 * Tests NotificationParams in two menu roles. It acts as a presenter callback over an m_2
 * presenter and as an item and mode callback over an ActionMenuView. The presenter tests check
 * which submenu item id gets recorded, when the root menu closes, and when the presenter's own
 * callback is asked. The view tests check that item choices and mode changes reach the view's
 * listeners for the integer 5 but not for 6.
 */
package notifications

import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.k1
import androidx.appcompat.widget.m_2
import menu.MenuBuilder
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    /**
     * JUnit builds a fresh test instance for each test method, so root starts open in every test.
     */
    private val root = MenuBuilder()
    /**
     * The presenter's menu is root, and the tests expect root itself to be handled differently
     * from its submenus.
     */
    private val presenter = m_2(root)
    private val params = NotificationParams(3, presenter)

    @Test
    fun presenterCallbacks() {
        val closed = ArrayList<MenuBuilder>()
        // Installing o lets the test see which closes and submenu openings are passed on to the
        // presenter's callback.
        presenter.o = object : MenuPresenterCallback {
            override fun onClosed(menu:MenuBuilder, allMenusAreClosing:Boolean) { closed += menu }
            override fun onSubOpened(subMenu:MenuBuilder) = true
        }
        // A two-level submenu whose own item id is 42. Its root, reached through the parent
        // submenu with id 41, is root.
        val sub = SubMenuBuilder(SubMenuBuilder(root, SubMenuBuilder.Item(41)), SubMenuBuilder.Item(42))
        // Expects the callback's true and the innermost item's id, 42 rather than 41, recorded in
        // I.
        assertTrue(params.onSubOpened(sub))
        assertEquals(42, presenter.I)
        // Closing the submenu is expected to close root and to report sub, not root, to the
        // callback.
        params.onClosed(sub, false)
        assertFalse(root.isOpen)
        assertEquals(listOf(sub), closed)
    }

    @Test
    fun presenterOwnMenuAndNoCallback() {
        assertFalse(params.onSubOpened(root))
        assertEquals(0, presenter.I)
        // With no callback set, a real submenu still records its id 7, but the answer is false.
        assertFalse(params.onSubOpened(SubMenuBuilder(root, SubMenuBuilder.Item(7))))
        assertEquals(7, presenter.I)
        // Closing root itself leaves it open, even when allMenusAreClosing is true.
        params.onClosed(root, true)
        assertTrue(root.isOpen)
    }

    @Test
    fun actionMenuViewCallbacks() {
        val view = ActionMenuView(RuntimeEnvironment.getApplication())
        var chosen:MenuItem? = null
        var changed:MenuBuilder? = null
        // The handler records the item and returns true, which onToggle is expected to pass back.
        view.J = k1(k1.Host { chosen = it; true })
        view.E = ActionMenuView.ModeCallback { changed = it }
        val item = RoboMenuItem(5)
        // Built with 5, the wrapper routes to the view's item listener and mode callback.
        val actionParams = NotificationParams(5, view)
        assertTrue(actionParams.onToggle(root, item))
        assertSame(item, chosen)
        actionParams.onMenuModeChange(root)
        assertSame(root, changed)
    }

    @Test
    fun actionMenuViewOtherKindOrNoListener() {
        val view = ActionMenuView(RuntimeEnvironment.getApplication())
        var changed = false
        view.J = k1(k1.Host { true })
        view.E = ActionMenuView.ModeCallback { changed = true }
        // Built with 6, the mode change never reaches E.
        NotificationParams(6, view).onMenuModeChange(root)
        assertFalse(changed)
        // With 6, onToggle answers false even though the handler would return true.
        assertFalse(NotificationParams(6, view).onToggle(root, RoboMenuItem(5)))
        // With J cleared, the 5 variant also answers false instead of throwing.
        view.J = null
        assertFalse(NotificationParams(5, view).onToggle(root, RoboMenuItem(5)))
    }
}
