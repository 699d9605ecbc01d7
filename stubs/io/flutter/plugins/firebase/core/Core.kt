// Stand-in for the Firebase Core Flutter plugin's generated messages and results.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

class GeneratedAndroidFirebaseCore {
    interface VoidResult {
        fun success()
        fun error(error: Throwable)
    }

    fun interface FirebaseCoreHostApi {
        fun e(args: List<Any?>): Any?

        companion object {
            fun e(api: FirebaseCoreHostApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { e(it) }
        }
    }

    fun interface FirebaseAppHostApi {
        fun c(args: List<Any?>): Any?

        companion object {
            fun c(api: FirebaseAppHostApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { c(it) }
        }
    }
}

object FlutterFirebaseCorePlugin {
    /** Tells [result] whether the task succeeded, with its exception when it did not. */
    fun h(result: GeneratedAndroidFirebaseCore.VoidResult?, task: Task<Any?>) {
        if (task.isSuccessful) result!!.success() else result!!.error(task.exception!!)
    }
}
