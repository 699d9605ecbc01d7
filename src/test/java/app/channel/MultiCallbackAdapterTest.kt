/*
 * Tests MultiCallbackAdapter, which routes each callback to the behaviour its integer kind
 * selects; one case uses a five-argument constructor instead. The IME tests commit an
 * InputContentInfo through commitContent and inspect the ContentInfo the view's receive-content
 * listener gets. The failure tests read what HiddenActivity's ResultReceiver is sent. Other tests
 * cover message routing, Task and success callbacks, media listeners, caption fan-out,
 * rescheduling, video player lookup and class matching.
 */
package app.channel

import android.content.ClipDescription
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.LongSparseArray
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.googlesignin.GoogleSignInApi
import io.flutter.plugins.imagepicker.Messages
import io.flutter.plugins.videoplayer.VideoPlayer
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MultiCallbackAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val contentUri = Uri.parse("content://images/1")
    private val linkUri = Uri.parse("https://example.org/1")
    /**
     * The content URI, link URI and single image/gif MIME type are what the view-side assertions
     * compare against.
     */
    private val info = InputContentInfo(contentUri, ClipDescription("gif", arrayOf("image/gif")), linkUri)

    /** An edit text that takes every payload and keeps it. */
    private fun takingView(received: MutableList<ContentInfo>) = AppCompatEditText(context).apply {
        setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received.add(payload); null }
    }

    @Test
    fun commitContentHandsTheImeContentToTheView() {
        val received = ArrayList<ContentInfo>()
        // The extras must carry the same InputContentInfo object under the androidx key when flag
        // 1 is passed. commitContent must return true because the view consumed the payload.
        assertTrue(MultiCallbackAdapter(takingView(received), 0).commitContent(L.f_2(L.f_2.Impl(info)), 1, null))
        val payload = received.single()
        assertEquals(contentUri, payload.clip.getItemAt(0).uri)
        assertEquals(2, payload.source)
        assertEquals(linkUri, payload.linkUri)
        assertSame(info, payload.extras!!.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", InputContentInfo::class.java))
    }

    @Test
    fun commitContentFailsWhenPermissionFailsOrTheViewTakesNothing() {
        val received = ArrayList<ContentInfo>()
        val refusing = L.f_2(object : L.f_2.Impl(info) {
            // With flag 1, throwing from b makes commitContent return false before the view
            // receives anything.
            override fun b() = throw SecurityException("no grant")
        })
        assertFalse(MultiCallbackAdapter(takingView(received), 0).commitContent(refusing, 1, null))
        assertTrue(received.isEmpty())

        // With flag 0 and a non-null Bundle the view still gets the payload, but the
        // InputContentInfo key must be missing from its extras.
        MultiCallbackAdapter(takingView(received), 0).commitContent(L.f_2(L.f_2.Impl(info)), 0, Bundle())
        assertFalse(received.single().extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))

        val declining = object : AppCompatEditText(context) {
            // Returning the payload unchanged means nothing was consumed, so commitContent must
            // report false.
            override fun onReceiveContent(payload: ContentInfo) = payload
        }
        assertFalse(MultiCallbackAdapter(declining, 0).commitContent(L.f_2(L.f_2.Impl(info)), 0, null))
    }

    /**
     * Kind 7 reports an exception to a HiddenActivity. The receiver has a null Handler, so
     * onReceiveResult runs synchronously during send and the list is filled by the time this
     * returns.
     */
    private fun createFailure(err: Exception): List<String?> {
        val sent = ArrayList<String?>()
        val activity = HiddenActivity()
        activity.a = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                sent += listOf(resultData.getString("errorType"), resultData.getString("errorMessage"))
            }
        }
        MultiCallbackAdapter(activity, 7).onFailure(err)
        return sent
    }

    @Test
    fun createFailureIsReportedThroughTheActivity() {
        val interrupted = ApiException(Status(CommonStatusCodes.INTERRUPTED))
        // For an INTERRUPTED status the error type is CREATE_INTERRUPTED, and the message is the
        // fixed prefix followed by the exception's own message.
        assertEquals(
            listOf("CREATE_INTERRUPTED", "During create public key credential, fido registration failure: " + interrupted.message),
            createFailure(interrupted)
        )
        // Any other status code, and any exception that is not an ApiException, maps to
        // CREATE_UNKNOWN.
        assertEquals("CREATE_UNKNOWN", createFailure(ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR)))[0])
        assertEquals("CREATE_UNKNOWN", createFailure(IllegalStateException("x"))[0])

        var delegated: Any? = null
        val err = IllegalStateException("sign-in")
        // Under kind 3 the same exception object is passed straight to the lambda, with no
        // wrapping.
        MultiCallbackAdapter(L7.l_2 { delegated = it }, 3).onFailure(err)
        assertSame(err, delegated)
    }

    @Test
    fun messagesReachTheApiTheKindNames() {
        // Unlike HttpTransportHandler, this adapter must call b, a and d on the picker, path and
        // prefs APIs. The other methods return "wrong" to catch a wrong choice.
        val picker = object : Messages.ImagePickerApi {
            override fun d(args: List<Any?>) = "wrong"
            override fun b(args: List<Any?>) = "picker ${args[0]}"
        }
        val path = object : io.flutter.plugins.pathprovider.Messages.PathProviderApi {
            override fun c(args: List<Any?>) = "wrong"
            override fun a(args: List<Any?>) = "path ${args[0]}"
        }
        val prefs = object : io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi {
            override fun c(args: List<Any?>) = "wrong"
            override fun d(args: List<Any?>) = "prefs ${args[0]}"
        }
        val apis = mapOf(
            11 to GeneratedAndroidFirebaseAuth.MultiFactorTotpHostApi { "totp ${it[0]}" },
            12 to GeneratedAndroidFirebaseAuth.MultiFactorUserHostApi { "user ${it[0]}" },
            14 to GeneratedAndroidFirebaseCore.FirebaseAppHostApi { "app ${it[0]}" },
            15 to GoogleSignInApi { "signin ${it[0]}" },
            17 to picker,
            18 to path,
            19 to prefs,
            0 to VideoPlayerInstanceApi { "video ${it[0]}" },
        )
        val names = mapOf(11 to "totp", 12 to "user", 14 to "app", 15 to "signin", 17 to "picker", 18 to "path", 19 to "prefs", 0 to "video")
        // Each kind gets a new adapter, and the reply must be the API's return value wrapped in a
        // one-element list.
        for ((kind, api) in apis) {
            var answer: Any? = null
            MultiCallbackAdapter(api, kind).onMessage(listOf("x")) { answer = it }
            assertEquals(listOf("${names[kind]} x"), answer)
        }
    }

    @Test
    fun resultsReachTheirCallbacks() {
        val got = ArrayList<Any?>()
        val failure = IllegalStateException("failed")
        val auth = object : GeneratedAndroidFirebaseAuth.VoidResult {
            override fun success() { got.add("auth ok") }
            override fun error(error: Throwable) { got.add("auth ${error.message}") }
        }
        val core = object : GeneratedAndroidFirebaseCore.VoidResult {
            override fun success() { got.add("core ok") }
            override fun error(error: Throwable) { got.add("core ${error.message}") }
        }
        // A successful Task with a null result must call the no-argument success. A failed Task
        // must pass its exception to error, whose message becomes "auth failed".
        MultiCallbackAdapter(auth, 10).onComplete(Tasks.forResult(null))
        MultiCallbackAdapter(auth, 10).onComplete(Tasks.forException(failure))
        MultiCallbackAdapter(core, 1).onComplete(Tasks.forResult(null))
        MultiCallbackAdapter(core, 1).onComplete(Tasks.forException(failure))
        MultiCallbackAdapter(X.c_2 { got.add(it) }, 8).onSuccess("forwarded")
        val location = Location("gps")
        // The Location goes to b unchanged, and a null location is also forwarded as null rather
        // than skipped.
        MultiCallbackAdapter(A0.C_2 { got.add(it) }, 2).onSuccess(location)
        MultiCallbackAdapter(A0.C_2 { got.add(it) }, 2).onSuccess(null)
        assertEquals(listOf("auth ok", "auth failed", "core ok", "core failed", "forwarded", location, null), got)
    }

    @Test
    fun mediaAndTransportCallbacks() {
        val metadata = t0.p_2()
        val seen = ArrayList<Any?>()
        val metadataListener = t0.v_2.c_2 { seen.add(it) }
        // Under kind 0 the owner itself is handed to the listener.
        MultiCallbackAdapter(metadata, 0).invoke(metadataListener)
        // Under kind 1 the metadata must be reached through the wrapper's this$0.R, so both calls
        // give the listener the same object.
        MultiCallbackAdapter(A0.W_2.b_2(A0.W_2(metadata)), 1).invoke(metadataListener)
        val loadData = R0.t_2()
        // Only the third constructor argument matters here: the listener's b must receive that
        // exact loadData.
        MultiCallbackAdapter(null, R0.q_2(), loadData, null, false).invoke(object : B0.b_2 {
            override fun a(format: A0.h_2?) {}
            override fun b(loadData: R0.t_2?) { seen.add(loadData) }
        })
        assertEquals(listOf(metadata, metadata, loadData), seen)

        val buffer = w0.s_2()
        val captions = ArrayList<Any>()
        // Each output records its index, then the time, then the buffer.
        val outputs = Array(2) { i -> x0.i_2.b_2 { time, b -> captions.addAll(listOf(i, time, b)) } }
        // c must deliver the same time and buffer to every output in array order, which gives the
        // six entries checked below.
        MultiCallbackAdapter(t1.d_2(outputs), 0).c(33L, buffer)
        assertEquals(listOf(0, 33L, buffer, 1, 33L, buffer), captions)

        val scheduled = ArrayList<Any?>()
        // e must schedule every item the store's h returns, passing attempt 1 for each, so "a" and
        // "b" each appear with 1.
        MultiCallbackAdapter(A4.q_2({ listOf("a", "b") }, { ctx, attempt -> scheduled.addAll(listOf(ctx, attempt)) }), 0).e()
        assertEquals(listOf("a", 1, "b", 1), scheduled)

        assertEquals("no", assertThrows(y5.l_2::class.java) { MultiCallbackAdapter("no", 0).f() }.message)

        val player = VideoPlayer()
        val players = LongSparseArray<VideoPlayer>().apply { put(5L, player) }
        // The lookup is by the long key; key 6 is missing and gives null.
        assertSame(player, MultiCallbackAdapter(players, 0).getVideoPlayer(5L))
        assertNull(MultiCallbackAdapter(players, 0).getVideoPlayer(6L))

        val view = TextView(context)
        // run is true when the view is an instance of any class in the array; a plain TextView
        // matches only the second entry.
        assertTrue(MultiCallbackAdapter(arrayOf<Class<*>>(AppCompatEditText::class.java, TextView::class.java), 0).run(view))
        // AppCompatEditText alone does not match a plain TextView, so the result is false.
        assertFalse(MultiCallbackAdapter(arrayOf<Class<*>>(AppCompatEditText::class.java), 0).run(view as View))
    }
}
