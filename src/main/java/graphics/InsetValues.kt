/*
 * Holds four integer inset sides and provides NONE, a shared constant with every side at zero.
 */
package graphics

/** Insets on the four sides, equal by value. */
data class InsetValues(val left:Int, val top:Int, val right:Int, val bottom:Int) {
    companion object {
        val NONE = InsetValues(0, 0, 0, 0)
    }
}
