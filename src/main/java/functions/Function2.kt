package functions

/** A function of two arguments. */
fun interface Function2 {
    operator fun invoke(first:Any?, second:Any?):Any?
}
