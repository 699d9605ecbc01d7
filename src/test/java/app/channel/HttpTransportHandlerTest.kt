package app.channel

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.EncodingException
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.Writer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class HttpTransportHandlerTest {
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
        var method = ""
        var received = ""
        lateinit var requestHeaders: Headers
        val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                method = ex.requestMethod
                requestHeaders = ex.requestHeaders
                received = GZIPInputStream(ex.requestBody).reader().readText()
                headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        val url get() = URL("http://127.0.0.1:${http.address.port}/upload")
    }

    private fun send(url: URL, payload: String = "events", key: String? = "secret") =
        HttpTransportHandler(s4.b_2(encoder, 5000), 0).sendRequest(s4.b_2.a_2(url, payload, key))

    private fun gzip(text: String) = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()

    @Test
    fun uploadsGzippedBatchAndReadsWaitFromGzippedReply() {
        val server = Server(200, gzip("""{"nextRequestWaitMillis":1500}"""), mapOf("Content-Encoding" to "gzip"))
        val response = send(server.url)
        server.http.stop(0)
        assertEquals("POST", server.method)
        assertEquals("gzip", server.requestHeaders.getFirst("Content-Encoding"))
        assertEquals("application/json", server.requestHeaders.getFirst("Content-Type"))
        assertEquals("secret", server.requestHeaders.getFirst("X-Goog-Api-Key"))
        assertEquals("""{"batch":"events"}""", server.received)
        assertEquals(200, response.a)
        assertNull(response.b)
        assertEquals(1500L, response.c)
    }

    @Test
    fun plainReplyIsReadAndNoKeySendsNoKeyHeader() {
        val server = Server(200, """{"nextRequestWaitMillis":42}""".toByteArray())
        val response = send(server.url, key = null)
        server.http.stop(0)
        assertNull(server.requestHeaders.getFirst("X-Goog-Api-Key"))
        assertEquals(42L, response.c)
    }

    @Test
    fun redirectGivesLocationAndOtherStatusesComeBackAsTheyAre() {
        val moved = Server(302, headers = mapOf("Location" to "http://127.0.0.1:1/next"))
        val redirect = send(moved.url)
        moved.http.stop(0)
        assertEquals(302, redirect.a)
        assertEquals(URL("http://127.0.0.1:1/next"), redirect.b)

        val failing = Server(503)
        val error = send(failing.url)
        failing.http.stop(0)
        assertEquals(503, error.a)
        assertNull(error.b)
    }

    @Test
    fun refusedConnectionGives500AndEncoderFailureGives400() {
        val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        assertEquals(500, send(URL("http://127.0.0.1:$port/upload")).a)

        val server = Server(200)
        assertEquals(400, send(server.url, payload = "bad").a)
        server.http.stop(0)
    }
}
