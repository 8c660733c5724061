/*
 * Nests a controller that holds a plugin and an untyped job, and the plugin holds the channel.
 * Callers reach the other side through controller.plugin.channel.invokeMethod.
 */
package html

/** The state of an HTML widget, whose controller talks to the widget's other side. */
class HTMLWidgetState(val controller:Controller) {
    class Controller(val plugin:Plugin, val job:Any?)

    class Plugin(val channel:Channel)

    /** The way to the widget's other side, handed in by the caller. */
    fun interface Channel {
        fun invokeMethod(method:String, arguments:Any?)
    }
}
