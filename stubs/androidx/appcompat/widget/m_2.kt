// Stand-in for appcompat's action menu presenter: its menu m, its callback o and the id I of the
// open submenu's item.
package androidx.appcompat.widget

import menu.MenuBuilder
import menu.MenuPresenterCallback

class m_2(val m:MenuBuilder) {
    var o:MenuPresenterCallback? = null
    var I = 0
}
