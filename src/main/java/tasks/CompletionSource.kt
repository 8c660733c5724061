/*
 * Holds one result that complete sets, and the volatile field makes it readable from other
 * threads.
 */
package tasks

/** Completed with a result that its holder can read. */
class CompletionSource {
    @Volatile
    var result:Any? = null
        private set

    /**
     * Each call overwrites the previous result. Null is stored like any other value, so reading
     * result alone cannot tell a null completion from no completion.
     */
    fun complete(value:Any?) {
        result = value
    }
}
