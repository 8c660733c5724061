// Stand-in for the coroutines library's symbol that a state flow stores for null.
package kotlinx.coroutines.flow.internal

object l_2 {
    val a = Any()
}
