// Stand-in for the path provider Flutter plugin's generated messages.
package io.flutter.plugins.pathprovider

import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

class Messages {
    interface PathProviderApi {
        fun c(args: List<Any?>): Any?
        fun a(args: List<Any?>): Any?

        companion object {
            // Null api answers an error; Pigeon leaves it unhandled.
            fun c(api: PathProviderApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { c(it) }
            fun a(api: PathProviderApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { a(it) }
        }
    }
}
