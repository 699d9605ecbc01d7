// Stand-in for the video player Flutter plugin's player and generated messages; playback is not rebuilt.
package io.flutter.plugins.videoplayer

import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

class VideoPlayer

fun interface AndroidVideoPlayerApi {
    fun b(args: List<Any?>): Any?

    companion object {
        fun b(api: AndroidVideoPlayerApi, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { b(it) }
    }
}

fun interface VideoPlayerInstanceApi {
    fun a(args: List<Any?>): Any?

    companion object {
        fun a(api: VideoPlayerInstanceApi, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { a(it) }
    }
}
