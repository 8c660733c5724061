/*
 * Declares one callback that receives a view's insets and returns the insets to pass on.
 */
package compat

import android.view.View

/** Told of the insets that a view is given. */
interface InsetsListener {
    fun onApplyWindowInsets(view:View, insets:ViewInsets):ViewInsets
}
