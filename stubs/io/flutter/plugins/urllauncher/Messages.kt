// Stand-in for the URL launcher Flutter plugin's generated messages.
package io.flutter.plugins.urllauncher

import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

class Messages {
    fun interface UrlLauncherApi {
        fun a(args: List<Any?>): Any?

        companion object {
            fun a(api: UrlLauncherApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { a(it) }
        }
    }
}
