// Stand-in for the Flutter engine's key event responders.
package io.flutter.embedding.android

class KeyboardManager {
    interface Responder {
        fun interface OnKeyEventHandledCallback {
            fun onKeyEventHandled(handled: Boolean)
        }
    }
}

object KeyChannelResponder {
    /** Tells the waiting callback whether the framework handled the key event. */
    fun a(callback: KeyboardManager.Responder.OnKeyEventHandledCallback?, handled: Boolean) {
        callback!!.onKeyEventHandled(handled)
    }
}
