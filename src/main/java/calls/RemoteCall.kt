/*
 * Declares the single call that sends a settings request through a client, with both parameters
 * untyped.
 */
package calls

/** A call sent to a remote service, whose answer completes the completion source. */
interface RemoteCall {
    fun sendSettingsRequest(client:Any?, completionSource:Any?)
}
