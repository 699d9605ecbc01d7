// Stand-in for the Firebase Auth Flutter plugin's generated messages and multi-factor results.
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.Task
import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.answer

class GeneratedAndroidFirebaseAuth {
    interface Result<T> {
        fun success(result: T)
        fun error(error: Throwable)
    }

    interface VoidResult {
        fun success()
        fun error(error: Throwable)
    }

    fun interface MultiFactorTotpSecretHostApi {
        fun a(args: List<Any?>): Any?

        companion object {
            // A null api fails at api!! and is answered with an error list, whereas Pigeon's setUp
            // installs no message handler at all for a null api.
            fun a(api: MultiFactorTotpSecretHostApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { a(it) }
        }
    }

    fun interface MultiFactorTotpHostApi {
        fun a(args: List<Any?>): Any?

        companion object {
            fun a(api: MultiFactorTotpHostApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { a(it) }
        }
    }

    fun interface MultiFactorUserHostApi {
        fun f(args: List<Any?>): Any?

        companion object {
            fun f(api: MultiFactorUserHostApi?, message: Any?, reply: Reply<Any?>) = answer(api, message, reply) { f(it) }
        }
    }
}

object FlutterFirebaseMultiFactor {
    /** Hands a finished task's result, or its exception, to [result]. */
    fun i(result: GeneratedAndroidFirebaseAuth.Result<Any?>?, task: Task<Any?>) {
        if (task.isSuccessful) result!!.success(task.result) else result!!.error(task.exception!!)
    }

    fun h(result: GeneratedAndroidFirebaseAuth.VoidResult?, task: Task<Any?>) {
        if (task.isSuccessful) result!!.success() else result!!.error(task.exception!!)
    }
}
