/*
 * Tests DispatchRunnable, which is built as (kind, target, argument) and run once. Kind 6
 * compresses image bytes carried in a MethodCall and reports through an R3.b_2 callback. The image
 * tests decode the answer to read its size, which shows whether the EXIF orientation was applied.
 * Other tests cover push messages forwarded to a MethodChannel and credential errors being
 * converted or passed on. They also cover messaging tasks completing, a receiver that stops
 * accepting payloads, and kinds that each make a single call.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.ExifInterface
import android.media.metrics.MediaMetricsManager
import android.media.metrics.PlaybackStateEvent
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A 64x48 JPEG whose EXIF says it is turned by 90 degrees. */
    private fun turnedJpeg(): ByteArray {
        val file = File(context.cacheDir, "turned.jpg")
        // The bitmap is 64 wide and 48 high, so an applied rotation shows up as the dimensions
        // swapped.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        return file.readBytes()
    }

    /** Converts [bytes] as a call with the given flag and format index; returns what the call was answered. */
    private fun convert(bytes: ByteArray, readExif: Boolean, format: Int = 0, width: Int = 64): Any? {
        // The "unanswered" sentinel tells a missing answer apart from an answer of null.
        var answer: Any? = "unanswered"
        // Only width, readExif and format vary between tests, at positions 1, 5 and 6 of the
        // argument list; every other value is fixed.
        val call = MethodCall("compress", listOf(bytes, width, 48, 0, 0, readExif, format, false, 90))
        DispatchRunnable(6, R3.b_2(call) { answer = it }, context).run()
        return answer
    }

    /**
     * The answer is cast to ByteArray, so a null or non-byte answer fails here instead of
     * comparing sizes.
     */
    private fun size(bytes: Any?) = BitmapFactory.decodeByteArray(bytes as ByteArray, 0, bytes.size).let { listOf(it.width, it.height) }

    @Test
    fun imageIsEncodedWithExifOrientationOnlyWhenAsked() {
        val jpeg = turnedJpeg()
        // With readExif the orientation tag turns 64x48 into 48x64. Without it, and with format 1,
        // the size stays 64x48.
        assertEquals(listOf(48, 64), size(convert(jpeg, readExif = true)))
        assertEquals(listOf(64, 48), size(convert(jpeg, readExif = false, format = 1)))
    }

    @Test
    fun unknownFormatOrFailedEncodingAnswersNull() {
        // Both an unknown format index (7) and a width of 0 must make the call answer null.
        assertNull(convert(turnedJpeg(), readExif = false, format = 7))
        assertNull(convert(turnedJpeg(), readExif = false, width = 0))
    }

    @Test
    fun pushMessageIsSentToTheChannel() {
        val sent = ArrayList<Any?>()
        val channel = object : MethodChannel {
            override fun invokeMethod(method: String, arguments: Any?) {
                sent.addAll(listOf(method, arguments))
            }
        }
        // Kind 3 must call invokeMethod("onMessage") with a map built from the six g7.g_2 values,
        // in constructor order, under the keys below.
        DispatchRunnable(3, C6.b_2.b_3(C6.b_2(channel)), g7.g_2("Hi", "Body", "m1", "hms", "{}", "1")).run()
        val fields = mapOf("title" to "Hi", "description" to "Body", "msgid" to "m1", "platform" to "hms", "payload" to "{}", "passThrough" to "1")
        assertEquals(listOf("onMessage", fields), sent)
    }

    @Test
    fun credentialCallbacksGetTheirErrors() {
        val errors = ArrayList<Any>()
        val callback = M.j_2<Any?, Any> { errors.add(it) }
        val configuration = N.o_2("bad config")
        val interrupted = N.p_2("interrupted")
        val raw = IllegalStateException("raw")
        // Kind 4 wraps the exception in N.c_2 and keeps its message, while kind 7 passes the raw
        // exception through unchanged.
        DispatchRunnable(4, callback, IllegalStateException("create failed")).run()
        DispatchRunnable(7, callback, raw).run()
        DispatchRunnable(8, T.g_2 { callback }, configuration).run()
        // Kind 9 wraps the exception in N.i_2 and keeps its message.
        DispatchRunnable(9, V.e_2(callback), IllegalStateException("get failed")).run()
        DispatchRunnable(10, X.e_2 { callback }, configuration).run()
        // For kind 10 a null error still produces an N.o_2, whose message is "Unexpected
        // configuration error".
        DispatchRunnable(10, X.e_2 { callback }, null).run()
        DispatchRunnable(11, Y.c_2 { callback }, interrupted).run()
        assertEquals(listOf(N.c_2::class, IllegalStateException::class, N.o_2::class, N.i_2::class, N.o_2::class, N.o_2::class, N.p_2::class), errors.map { it::class })
        assertEquals(listOf("create failed", "raw", "bad config", "get failed", "bad config", "Unexpected configuration error", "interrupted"), errors.map { (it as Exception).message })
    }

    @Test
    fun messagingTasksComplete() {
        val sources = List(3) { TaskCompletionSource<Void>() }
        // Kinds 12, 13 and 14 must each complete their source successfully.
        DispatchRunnable(12, FirebaseApp(), sources[0]).run()
        DispatchRunnable(13, mapOf("to" to "topic"), sources[1]).run()
        DispatchRunnable(14, FlutterFirebaseMessagingPlugin(), sources[2]).run()
        assertTrue(sources.all { it.task.isSuccessful })
    }

    @Test
    fun receiverGetsPayloadOnlyWhileOpen() {
        val got = ArrayList<Any?>()
        val receiver = object : w0.b_2() {
            override fun b(value: Any?) { got.add(value) }
        }
        DispatchRunnable(16, receiver, "first").run()
        // Setting f to 1 closes the receiver, so the kind 20 payload is dropped and only "first"
        // arrives.
        receiver.f = 1
        DispatchRunnable(20, receiver, "dropped").run()
        assertEquals(listOf("first"), got)
    }

    @Test
    fun singleCalls() {
        val got = ArrayList<Any?>()
        DispatchRunnable(0, A.f_2.c_2 { got.add(it) }, Typeface.DEFAULT).run()
        val error = IllegalStateException("playback")
        // The error must travel through o_2.b, then this$0.t, to s.
        DispatchRunnable(2, C0.o_2(C0.o_2.b_2(C0.o_2.a_2 { got.add(it) })), error).run()
        DispatchRunnable(5, w0.g_2<Any?> { got.add(it) }, "consumed").run()
        // Kind 15 forwards the list unchanged, so the reply is ["wiring"] as given.
        DispatchRunnable(15, m7.b_2(m7.a_2(context.getSystemService(android.net.ConnectivityManager::class.java)!!)) { got.add(it) }, arrayListOf("wifi")).run()
        assertEquals(listOf(Typeface.DEFAULT, error, "consumed", listOf("wifi")), got)

        val session = context.getSystemService(MediaMetricsManager::class.java)!!.createPlaybackSession()
        // Nothing is asserted here; the call only has to report the playing-state event to the
        // session without throwing.
        DispatchRunnable(1, B0.n_2(session), PlaybackStateEvent.Builder().setState(PlaybackStateEvent.STATE_PLAYING).build()).run()
    }
}
