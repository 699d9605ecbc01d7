/*
 * Applies a payload to a target, with run() choosing one of seventeen branches by kind (0 to 15,
 * plus a catch-all for any other value) and casting both objects to the types that branch expects.
 * Most branches forward a value or an error to a callback. Kind 3 turns a message into a map and
 * sends it over a method channel as onMessage. Kind 6 reads an argument list, adjusts the image's
 * orientation and re-encodes it, then replies with the bytes or null. If kind, target and payload
 * do not match, run() throws ClassCastException.
 */
package app.dispatch

import A.f_2
import B0.n_2
import C0.o_2
import N.p_2
import android.content.Context
import android.graphics.Typeface
import android.media.metrics.PlaybackStateEvent
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (target as f_2.c_2).b(payload as Typeface)
            1 -> (target as n_2).d.reportPlaybackStateEvent(payload as PlaybackStateEvent)
            2 ->
                (target as o_2).b.`this$0`.t.s(payload as Exception)
            3 -> {
                val listener = target as C6.b_2.b_3
                val message = payload as g7.g_2
                // Each message field is stored under its own key with no null filtering, and the
                // whole map is sent as one onMessage call.
                val hashMap = C6.d_2()
                hashMap["title"] = message.a
                hashMap["description"] = message.b
                hashMap["msgid"] = message.c
                hashMap["platform"] = message.d
                hashMap["payload"] = message.e
                hashMap["passThrough"] = message.f
                listener.`this$0`.a.invokeMethod("onMessage", hashMap)
            }
            4 -> {
                // Only the exception's message, which may be null, is passed on to the error.
                val exception = payload as Exception
                (target as M.j_2<Any?, Any>).onError(
                    N.c_2(exception.message)
                )
            }
            5 -> (target as w0.g_2<Any?>).accept(payload)
            6 -> {
                val context = payload as Context
                val handler = target as R3.b_2
                // arguments must be a list of at least nine items in the order read below. A
                // shorter list or a wrong element type throws here, before handler.a is ever
                // called.
                val args = handler.e.arguments as List<*>
                // Stays 0 unless readOrientation is set and the read succeeds; a failed read is
                // ignored.
                var orientation = 0

                val imageBytes = args[0] as ByteArray
                val width = args[1] as Int
                val height = args[2] as Int
                val cropLeft = args[3] as Int
                val requestedRotation = args[4] as Int
                val readOrientation = args[5] as Boolean
                val formatIndex = args[6] as Int
                val fallbackToJpg = args[7] as Boolean
                val jpgQuality = args[8] as Int

                if (readOrientation) {
                    try {
                        orientation = l0.a_2(ByteArrayInputStream(imageBytes)).n()
                    } catch (ignored: Exception) {
                    }
                }
                // A quarter-turn orientation swaps the target dimensions.
                val actualWidth: Int
                val actualHeight: Int
                // Example: a 1080x1920 request with orientation 90 becomes actualWidth 1920 and
                // actualHeight 1080.
                if (orientation == 90 || orientation == 270) {
                    actualWidth = height
                    actualHeight = width
                } else {
                    actualWidth = width
                    actualHeight = height
                }

                val format = U3.a_2.a[formatIndex]
                // An entry that is null logs an error and replies with null, so the request still
                // gets exactly one answer.
                if (format == null) {
                    w0.a_2.y("No support format.")
                    handler.a(null)
                } else {
                    // The requested rotation and the read orientation are added without reducing
                    // modulo 360; for example, 90 + 270 passes 360.
                    val rotation = requestedRotation + orientation
                    ByteArrayOutputStream().use { stream ->
                        try {
                            format.a(
                                context,
                                imageBytes,
                                stream,
                                actualWidth,
                                actualHeight,
                                cropLeft,
                                rotation,
                                fallbackToJpg,
                                jpgQuality
                            )
                            handler.a(stream.toByteArray())
                        } catch (e: Exception) {
                            if (Q3.a_2.c) e.printStackTrace()
                            // An encoding failure still completes the request, with null; the
                            // stack trace is printed only when Q3.a_2.c is set.
                            handler.a(null)
                        }
                    }
                }
            }
            7 -> (target as M.j_2<Any?, Any>).onError(payload as Any)
            8 -> (target as T.g_2).h().onError(payload as N.l_2)
            9 ->
                (target as V.e_2).f.onError(
                    N.i_2((payload as Throwable).message)
                )
            10 ->
                (target as X.e_2).g().onError(
                    payload as N.l_2? ?: N.o_2("Unexpected configuration error")
                )
            11 -> (target as Y.c_2).i().onError(payload as p_2)
            // Kinds 12 to 14 hand the TaskCompletionSource to static plugin helpers; nothing here
            // completes it.
            12 -> {
                FlutterFirebaseMessagingPlugin.k(
                    target as FirebaseApp,
                    payload as TaskCompletionSource<Void>
                )
            }
            13 ->
                FlutterFirebaseMessagingPlugin.c(
                    target as Map<String, String?>,
                    payload as TaskCompletionSource<Void>
                )
            14 -> {
                FlutterFirebaseMessagingPlugin.j(
                    target as FlutterFirebaseMessagingPlugin,
                    payload as TaskCompletionSource<Void>
                )
            }
            15 ->
                (target as m7.b_2).b.success(payload as ArrayList<*>)
            else -> {
                val receiver = target as w0.b_2
                // The payload is delivered only when f is 0; for any other value the run does
                // nothing.
                if (receiver.f == 0) {
                    receiver.b(payload)
                }
            }
        }
    }
}
