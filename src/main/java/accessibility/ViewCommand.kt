/*
 * Declares one call that tries to dismiss a given view and reports whether it managed to.
 */
package accessibility

import android.view.View

/** An accessibility command that dismisses a view. */
interface ViewCommand {
    fun tryDismiss(child:View?):Boolean
}
