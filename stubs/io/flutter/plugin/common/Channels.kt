// Stand-in for the Flutter engine's platform channels: the calls and replies that cross to Dart.
package io.flutter.plugin.common

import android.util.Log

class MethodCall(val method: String, val arguments: Any?)

interface MethodChannel {
    fun invokeMethod(method: String, arguments: Any?)

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun interface Result {
        fun success(value: Any?)
    }
}

class BasicMessageChannel {
    fun interface MessageHandler<T> {
        fun onMessage(message: T, reply: Reply<T>)
    }

    fun interface Reply<T> {
        fun reply(value: T)
    }
}

/**
 * What each generated message handler does: hands the message's argument list to [api] and replies
 * with a one-item list holding the answer, or with code, message and details when [api] throws.
 */
@Suppress("UNCHECKED_CAST")
fun <A> answer(api: A?, message: Any?, reply: BasicMessageChannel.Reply<Any?>, call: A.(List<Any?>) -> Any?) {
    reply.reply(
        try {
            listOf(api!!.call(message as List<Any?>))
        } catch (e: Exception) {
            listOf(e.javaClass.simpleName, e.message, Log.getStackTraceString(e))
        }
    )
}
