/*
 * Declares a single-method callback that receives each layout info value untyped, so a lambda can
 * implement it.
 */
package layout

/** Takes each window layout info. */
fun interface LayoutInfoConsumer {
    fun accept(info:Any?)
}
