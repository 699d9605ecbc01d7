// Stand-in for the Flutter engine's key event channel.
package io.flutter.embedding.engine.systemchannels

class KeyEventChannel {
    fun interface EventResponseHandler {
        fun onFrameworkResponse(handled: Boolean)
    }
}
