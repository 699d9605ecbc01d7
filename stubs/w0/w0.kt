// Stand-in for the media player library's utilities under their shortened names.
package w0

import android.util.Log

object a_2 {
    /** Logs a warning. */
    fun y(message: String) {
        Log.w("w0", message)
    }
}

abstract class b_2 {
    var f = 0

    abstract fun b(value: Any?)
}

fun interface g_2<T> {
    fun accept(value: T)
}

fun interface l_2 {
    /** Releases the listener set. */
    fun d()

    fun interface a_2<T> {
        fun invoke(listener: T)
    }
}

open class s_2
