// Stand-in for the shared preferences Flutter plugin's generated messages.
package io.flutter.plugins.sharedpreferences

import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

class Messages {
    interface SharedPreferencesApi {
        fun c(args: List<Any?>): Any?
        fun d(args: List<Any?>): Any?

        companion object {
            // Null api replies with an error; Pigeon sets no handler.
            fun c(api: SharedPreferencesApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { c(it) }
            fun d(api: SharedPreferencesApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { d(it) }
        }
    }
}
