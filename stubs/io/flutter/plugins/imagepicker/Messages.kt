// Stand-in for the image picker Flutter plugin's generated messages.
package io.flutter.plugins.imagepicker

import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

class Messages {
    interface ImagePickerApi {
        fun d(args: List<Any?>): Any?
        fun b(args: List<Any?>): Any?

        companion object {
            // Null api yields an error reply; Pigeon unsets the handler.
            fun d(api: ImagePickerApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { d(it) }
            fun b(api: ImagePickerApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { b(it) }
        }
    }
}
