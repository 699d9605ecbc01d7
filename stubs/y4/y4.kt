// Stand-in for the transport runtime's logging under its shortened name, through android.util.Log.
package y4

import android.util.Log

object a_2 {
    /** A log tag, cut to the 23 characters that Android allows. */
    fun c(tag: String) = tag.take(23)

    fun b(error: Throwable, tag: String, message: String) {
        Log.e(c(tag), message, error)
    }

    fun a(tag: String, format: String, arg: Any?) {
        val t = c(tag)
        if (Log.isLoggable(t, Log.DEBUG)) Log.d(t, String.format(format, arg))
    }
}
