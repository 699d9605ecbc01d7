// Stand-in for the Google Sign-In Flutter plugin's messages and delegate; sign-in is not rebuilt.
package io.flutter.plugins.googlesignin

import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

fun interface GoogleSignInApi {
    fun f(args: List<Any?>): Any?

    companion object {
        fun f(api: GoogleSignInApi, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { f(it) }
    }
}

class GoogleSignInPlugin {
    object Delegate {
        /** Hands the error to the waiting callback. */
        fun c(callback: L7.l_2?, error: Exception) = callback!!.invoke(error)

        fun e(callback: L7.l_2?, error: Exception) = c(callback, error)
    }
}
