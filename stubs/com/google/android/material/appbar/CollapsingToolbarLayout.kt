// Stand-in for the material library's collapsing toolbar layout: K holds the insets it keeps.
package com.google.android.material.appbar

import android.content.Context
import android.widget.FrameLayout
import compat.ViewInsets

class CollapsingToolbarLayout(context:Context) : FrameLayout(context) {
    var K:ViewInsets? = null
}
