// Stand-in for an appcompat listener interface; nothing here calls its members.
package androidx.appcompat.widget

interface X_2 {
    fun d(index:Int)

    fun k(position:Int, positionOffset:Float)

    fun j(state:Int)
}
