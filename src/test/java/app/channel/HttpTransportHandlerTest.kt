/*
 * Tests HttpTransportHandler, which is built from an owner object and an integer kind and runs the
 * behaviour the kind selects. The HTTP tests start a loopback HttpServer on a free port and send
 * one request through sendRequest. Each then stops the server and checks what the server recorded,
 * along with the fields of the returned response. The other tests pass callbacks, generated
 * Flutter APIs, Tasks or factories as the owner and check the value each one receives. Every test
 * builds its own handler and servers, so the encoder field is the only state they share.
 */
package app.channel

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.EncodingException
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.google.android.gms.tasks.Tasks
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.imagepicker.Messages
import io.flutter.plugins.videoplayer.AndroidVideoPlayerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.Writer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class HttpTransportHandlerTest {
    /**
     * The Writer overload wraps the payload in a JSON object, so the received body can be compared
     * as an exact string. The payload "bad" throws EncodingException, which the 400 case depends
     * on.
     */
    private val encoder = object : DataEncoder {
        override fun encode(obj: Any, writer: Writer) {
            if (obj == "bad") throw EncodingException("cannot encode")
            writer.write("""{"batch":"$obj"}""")
            writer.flush()
        }

        override fun encode(obj: Any) = obj.toString()
    }

    /** A server on 127.0.0.1 that keeps what it received and answers [status] with [body] and [headers]. */
    private class Server(status: Int, body: ByteArray = ByteArray(0), headers: Map<String, String> = emptyMap()) {
        /**
         * These three fields are written on the server's exchange thread and read only after the
         * response has come back and the server is stopped.
         */
        var method = ""
        var received = ""
        lateinit var requestHeaders: Headers
        /**
         * Port 0 lets the OS pick a free port, and backlog 0 leaves the queue length to the system
         * default.
         */
        val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The "/" context matches every path, so the "/upload" path in url reaches this
            // handler.
            createContext("/") { ex ->
                method = ex.requestMethod
                requestHeaders = ex.requestHeaders
                // The request body is always read through GZIPInputStream, so the exchange only
                // succeeds when the client gzips what it uploads.
                received = GZIPInputStream(ex.requestBody).reader().readText()
                headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                // A length of -1 tells HttpServer that no body follows. Any other value fixes
                // Content-Length to the exact byte count.
                ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
                // Closing the response stream with use ends the exchange, so the client's read can
                // finish.
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        /**
         * The URL is built from the port the server actually bound, not the 0 that was requested.
         */
        val url get() = URL("http://127.0.0.1:${http.address.port}/upload")
    }

    /**
     * Every HTTP case goes through kind 0. The key defaults to "secret" so the header check has a
     * value, and passing null covers the case with no key.
     */
    private fun send(url: URL, payload: String = "events", key: String? = "secret") =
        HttpTransportHandler(s4.b_2(encoder, 5000), 0).sendRequest(s4.b_2.a_2(url, payload, key))

    /**
     * The GZIPOutputStream is closed by use before toByteArray runs, so the gzip trailer is
     * written and the reply can be fully decompressed.
     */
    private fun gzip(text: String) = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()

    @Test
    fun uploadsGzippedBatchAndReadsWaitFromGzippedReply() {
        // The reply is gzipped and labelled with Content-Encoding gzip, so the 1500 can only be
        // read if the handler decompresses based on that header.
        val server = Server(200, gzip("""{"nextRequestWaitMillis":1500}"""), mapOf("Content-Encoding" to "gzip"))
        val response = send(server.url)
        // Stopping the server before the assertions keeps a failed assertion from leaving it
        // running.
        server.http.stop(0)
        assertEquals("POST", server.method)
        assertEquals("gzip", server.requestHeaders.getFirst("Content-Encoding"))
        assertEquals("application/json", server.requestHeaders.getFirst("Content-Type"))
        assertEquals("secret", server.requestHeaders.getFirst("X-Goog-Api-Key"))
        assertEquals("""{"batch":"events"}""", server.received)
        // Here a must equal the status the server sent, b must be null for a non-redirect, and c
        // must equal the 1500 taken from the reply body.
        assertEquals(200, response.a)
        assertNull(response.b)
        assertEquals(1500L, response.c)
    }

    @Test
    fun plainReplyIsReadAndNoKeySendsNoKeyHeader() {
        // The reply has no Content-Encoding header, so this checks that a plain JSON body still
        // yields the wait value of 42.
        val server = Server(200, """{"nextRequestWaitMillis":42}""".toByteArray())
        val response = send(server.url, key = null)
        server.http.stop(0)
        // getFirst returns null when the header is absent, so this passes only if nothing was sent
        // under that name.
        assertNull(server.requestHeaders.getFirst("X-Goog-Api-Key"))
        assertEquals(42L, response.c)
    }

    @Test
    fun redirectGivesLocationAndOtherStatusesComeBackAsTheyAre() {
        // The Location points at port 1. The test only expects the handler to return the 302 with
        // that URL in b, not to follow it.
        val moved = Server(302, headers = mapOf("Location" to "http://127.0.0.1:1/next"))
        val redirect = send(moved.url)
        moved.http.stop(0)
        assertEquals(302, redirect.a)
        assertEquals(URL("http://127.0.0.1:1/next"), redirect.b)

        // A 503 with an empty body must come back with that status and a null b.
        val failing = Server(503)
        val error = send(failing.url)
        failing.http.stop(0)
        assertEquals(503, error.a)
        assertNull(error.b)
    }

    @Test
    fun refusedConnectionGives500AndEncoderFailureGives400() {
        // Binding a socket and closing it at once leaves a port that is most likely unbound, so
        // connecting to it should be refused and map to 500.
        val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        assertEquals(500, send(URL("http://127.0.0.1:$port/upload")).a)

        val server = Server(200)
        // The server only supplies a valid URL here; the encoder throws on "bad" before anything
        // useful is sent, and the result must be 400.
        assertEquals(400, send(server.url, payload = "bad").a)
        server.http.stop(0)
    }

    @Test
    fun methodCallRunsOwnersHandlerInItsScopeOffTheCallingThread() {
        // The queue has capacity 2 because it holds the handler's thread first and then the
        // success value.
        val seen = ArrayBlockingQueue<Any?>(2)
        // The owner gets a fresh scope backed by a Job, and globalMethodHandler is expected to run
        // in that scope.
        val owner = object : l8.c_2(CoroutineScope(Job())) {
            override fun globalMethodHandler(call: MethodCall, result: MethodChannel.Result) {
                seen.add(Thread.currentThread())
                result.success(call.method)
            }
        }
        // The result lambda pushes the success value into the same queue, after the thread
        // recorded by the owner.
        HttpTransportHandler(owner, 0).onMethodCall(MethodCall("getToken", null)) { seen.add(it) }
        // The first item must be a thread other than the test thread, which shows the call did not
        // run inline.
        assertNotSame(Thread.currentThread(), seen.poll(5, TimeUnit.SECONDS))
        assertEquals("getToken", seen.poll(5, TimeUnit.SECONDS))
    }

    /**
     * The reply is captured into a local, so this returns null if onMessage does not answer
     * synchronously. Every call passes the one-element list ["x"].
     */
    private fun message(kind: Int, api: Any): Any? {
        var answer: Any? = null
        HttpTransportHandler(api, kind).onMessage(listOf("x")) { answer = it }
        return answer
    }

    @Test
    fun messagesReachTheApiTheKindNames() {
        val pathApi = object : io.flutter.plugins.pathprovider.Messages.PathProviderApi {
            // For kind 14 the handler must call c; a returns "wrong" so that choosing the other
            // method fails the comparison.
            override fun c(args: List<Any?>) = "path ${args[0]}"
            override fun a(args: List<Any?>) = "wrong"
        }
        val prefsApi = object : io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi {
            override fun c(args: List<Any?>) = "prefs ${args[0]}"
            override fun d(args: List<Any?>) = "wrong"
        }
        val pickerApi = object : Messages.ImagePickerApi {
            override fun d(args: List<Any?>) = "picker ${args[0]}"
            override fun b(args: List<Any?>) = "wrong"
        }
        // As an example, kind 14 calls pathApi.c(["x"]), which gives "path x", and the reply must
        // be the list ["path x"].
        val apis = mapOf(
            10 to GeneratedAndroidFirebaseAuth.MultiFactorTotpSecretHostApi { "secret ${it[0]}" },
            11 to GeneratedAndroidFirebaseCore.FirebaseCoreHostApi { "core ${it[0]}" },
            13 to pickerApi,
            14 to pathApi,
            15 to prefsApi,
            16 to io.flutter.plugins.urllauncher.Messages.UrlLauncherApi { "url ${it[0]}" },
            99 to AndroidVideoPlayerApi { "video ${it[0]}" },
        )
        val names = mapOf(10 to "secret", 11 to "core", 13 to "picker", 14 to "path", 15 to "prefs", 16 to "url", 99 to "video")
        for ((kind, api) in apis) assertEquals(listOf("${names[kind]} x"), message(kind, api))
    }

    @Test
    fun throwingApiRepliesWithErrorList() {
        // The API always throws, so the reply must be the error list rather than a wrapped result.
        val reply = message(16, io.flutter.plugins.urllauncher.Messages.UrlLauncherApi { throw IllegalStateException("no browser") })
        reply as List<*>
        // The first two entries are the exception's simple class name and its message. The third
        // entry is counted but its value is not checked.
        assertEquals(listOf("IllegalStateException", "no browser"), reply.take(2))
        assertEquals(3, reply.size)
    }

    @Test
    fun resultsReachTheirCallbacks() {
        val got = ArrayList<Any?>()
        // The result records success values and errors in a single list, so the order of the calls
        // can be checked.
        val result = object : GeneratedAndroidFirebaseAuth.Result<Any?> {
            override fun success(result: Any?) { got.add(result) }
            override fun error(error: Throwable) { got.add(error) }
        }
        val failure = IllegalStateException("denied")
        // Tasks.forResult and Tasks.forException give already-finished tasks, so onComplete
        // reports at once: first the value, then the exception to error.
        HttpTransportHandler(result, 0).onComplete(Tasks.forResult("enrolled"))
        HttpTransportHandler(result, 0).onComplete(Tasks.forException(failure))
        HttpTransportHandler(L7.l_2 { got.add(it) }, 0).onFailure(failure)
        HttpTransportHandler(io.flutter.embedding.android.KeyboardManager.Responder.OnKeyEventHandledCallback { got.add(it) }, 0)
            .onFrameworkResponse(true)
        // The "credential" and "function" prefixes show which lambda ran for onSuccess under kinds
        // 6 and 3.
        HttpTransportHandler(androidx.credentials.playservices.`CredentialProviderPlayServicesImpl$e` { got.add("credential $it") }, 6)
            .onSuccess("r1")
        HttpTransportHandler(R.f_2 { got.add("function $it") }, 3).onSuccess("r2")
        // Every call completes synchronously, so the list order matches the order of the calls
        // above.
        assertEquals(listOf("enrolled", failure, failure, true, "credential r1", "function r2"), got)
    }

    @Test
    fun factoryCriticalSectionAndFormatEvent() {
        // With kind null, f returns whatever the factory lambda built.
        assertEquals("built", HttpTransportHandler(y5.h_2 { "built" }, null).f())
        // A String owner under kind 5 makes f throw y5.l_2 with that string as its message.
        assertEquals("Bad JSON", assertThrows(y5.l_2::class.java) { HttpTransportHandler("Bad JSON", 5).f() }.message)
        // e returns the value of the B4.d_2 lambda's b.
        assertEquals(7, HttpTransportHandler(B4.d_2 { 7 }, 0).e())

        val format = A0.h_2()
        var seen: Any? = null
        // invoke must hand the listener's a the exact A0.h_2 instance given to the constructor,
        // which assertSame checks.
        HttpTransportHandler(B0.b_2.a_2(), format).invoke(object : B0.b_2 {
            override fun a(format: A0.h_2?) { seen = format }
            override fun b(loadData: R0.t_2?) {}
        })
        assertSame(format, seen)
    }
}
