/*
 * Bundles one HTTP upload routine with a set of single-method callback entry points, each of which
 * forwards to target after casting it to the type that entry expects. sendRequest compresses and
 * posts an encoded request. It then folds network failures, encode failures, redirects, success
 * and any other status into one s4.b_2.b_3 result instead of throwing for those cases. The
 * callback entry points keep no state beyond target and kind; most forward unconditionally, while
 * f, onMessage and onSuccess branch on kind.
 */
package app.channel

import A0.h_2

import android.util.Log

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.`CredentialProviderPlayServicesImpl$e`

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException

import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.auth.FlutterFirebaseMultiFactor
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.googlesignin.GoogleSignInPlugin
import io.flutter.plugins.imagepicker.Messages
import io.flutter.plugins.videoplayer.AndroidVideoPlayerApi

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import l8.`c_2$c`

/**
 * Shared callback object; [kind] selects which behaviour applies to [target].
 */
class HttpTransportHandler(
    val target: Any?,
    val kind: Int
) : C4.b_2.a_2<Any?>,
    A5.j_2<Any?>,
    w0.l_2.a_2<Any?>,
    OnSuccessListener<Any?>,
    KeyEventChannel.EventResponseHandler,
    OnCompleteListener<Any?>,
    BasicMessageChannel.MessageHandler<Any?>,
    OnFailureListener,
    MethodChannel.MethodCallHandler {

    /**
     * Keeps only format as target, with kind 4; dispatcher is accepted but not stored, so invoke
     * later passes format to whichever listener it receives.
     */
    constructor(dispatcher: B0.b_2.a_2?, format: h_2?) : this(format, 4)

    /**
     * Stores factory as target with kind 2, the one kind under which f calls the factory's a()
     * instead of throwing; type is not stored.
     */
    constructor(factory: y5.h_2?, type: Type?) : this(factory, 2)

    /**
     * Posts request.b to request.a and reports a status code, an optional redirect URL and a long
     * taken from the parsed body. Only failures while writing the body are caught, so an
     * IOException from opening the connection or reading the reply still reaches the caller.
     */
    @Throws(IOException::class)
    fun sendRequest(request: s4.b_2.a_2): s4.b_2.b_3 {
        val backend = target as s4.b_2

        val tag = y4.a_2.c("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", request.a))
        }
        val conn = request.a.openConnection() as HttpURLConnection
        conn.setConnectTimeout(30000)
        // The read timeout comes from the backend's g field, while the connect timeout above is
        // fixed at 30000 ms.
        conn.setReadTimeout(backend.g)
        conn.setDoOutput(true)
        // Redirects are not followed, so a 301, 302 or 307 reaches the when below and is returned
        // with its Location URL.
        conn.setInstanceFollowRedirects(false)
        conn.setRequestMethod("POST")
        conn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // The body is always gzip-compressed before sending, matching this header; Accept-Encoding
        // lets the server compress the reply, which the 200 branch undoes.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is added only when request.c is non-null.
        request.c?.let { conn.setRequestProperty("X-Goog-Api-Key", it) }

        try {
            // The nested use blocks close the GZIP stream first, which writes the gzip trailer
            // before the connection stream is closed and the status is read.
            conn.outputStream.use { os ->
                GZIPOutputStream(os).use { gz ->
                    backend.a.encode(request.b, BufferedWriter(OutputStreamWriter(gz)))
                }
            }
        } catch (ce: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so these
            // catches must stay ahead of the IOException one or network failures would be reported
            // as 400 instead of 500.
            y4.a_2.b(ce, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return s4.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (uhe: UnknownHostException) {
            y4.a_2.b(uhe, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return s4.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (ue: EncodingException) {
            y4.a_2.b(ue, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return s4.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        } catch (ioe: IOException) {
            // Any other IOException during the write is reported like an encoding failure: 400, no
            // redirect, zero value.
            y4.a_2.b(ioe, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return s4.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        }

        // Reading responseCode waits for the server's reply and sits outside the try, so a failure
        // here propagates.
        val rc = conn.responseCode
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", rc))
        }
        y4.a_2.a("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        y4.a_2.a("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))

        // Example: a 307 with Location set yields (307, that URL, 0); a 200 yields (200, null,
        // value parsed from the body); a 404 yields (404, null, 0).
        return when (rc) {
            HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, 307 -> {
                val loc = conn.getHeaderField("Location")
                s4.b_2.b_3(rc, URL(loc), 0L)
            }
            HttpURLConnection.HTTP_OK -> {
                conn.inputStream.use { raw ->
                    val decoded = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(raw)
                    } else raw

                    decoded.use { inputStream ->
                        val collectedResponse = t4.n_2.a(BufferedReader(InputStreamReader(inputStream)))
                        s4.b_2.b_3(rc, null, collectedResponse.a)
                    }
                }
            }
            else -> s4.b_2.b_3(rc, null, 0L)
        }
    }

    override fun e(): Any? = (target as B4.d_2).b()

    /**
     * Kind 2 delegates to the target's a(); every other kind, including 4, throws y5.l_2 built
     * from target as a string, so a non-string target fails its cast first.
     */
    override fun f(): Any? = when (kind) {
        2 -> (target as y5.h_2).a()
        else -> throw y5.l_2(target as String?)
    }

    override fun invoke(listener: Any?) {
        (listener as B0.b_2).a(target as h_2?)
    }

    override fun onComplete(task: Task<Any?>) {
        FlutterFirebaseMultiFactor.i(target as GeneratedAndroidFirebaseAuth.Result<Any?>?, task)
    }

    override fun onFailure(err: Exception) {
        GoogleSignInPlugin.Delegate.c(target as L7.l_2?, err)
    }

    override fun onFrameworkResponse(handled: Boolean) {
        KeyChannelResponder.a(target as KeyboardManager.Responder.OnKeyEventHandledCallback?, handled)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Kinds 10, 11 and 13 to 16 each pick one host API; any other kind, 12 included, goes to
        // the video player API, whose non-null cast throws on a null target.
        when (kind) {
            10 -> GeneratedAndroidFirebaseAuth.MultiFactorTotpSecretHostApi.a(
                target as GeneratedAndroidFirebaseAuth.MultiFactorTotpSecretHostApi?, message, reply
            )
            11 -> GeneratedAndroidFirebaseCore.FirebaseCoreHostApi.e(
                target as GeneratedAndroidFirebaseCore.FirebaseCoreHostApi?, message, reply
            )
            13 -> Messages.ImagePickerApi.d(target as Messages.ImagePickerApi?, message, reply)
            14 -> io.flutter.plugins.pathprovider.Messages.PathProviderApi.c(
                target as io.flutter.plugins.pathprovider.Messages.PathProviderApi?, message, reply
            )
            15 -> io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi.c(
                target as io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi?, message, reply
            )
            16 -> io.flutter.plugins.urllauncher.Messages.UrlLauncherApi.a(
                target as io.flutter.plugins.urllauncher.Messages.UrlLauncherApi?, message, reply
            )
            else -> AndroidVideoPlayerApi.Companion.b(target as AndroidVideoPlayerApi, message, reply)
        }
    }

    /**
     * Builds a fresh reference to the owner's globalMethodHandler on every call; the descriptor
     * string gives its two parameters, MethodCall and Result, and its void return.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handlerOwner = target as l8.c_2
        val handler = `c_2$c`(
            2,
            handlerOwner,
            l8.c_2::class.java,
            "globalMethodHandler",
            "globalMethodHandler(Lio/flutter/plugin/common/MethodCall;Lio/flutter/plugin/common/MethodChannel\$Result;)V",
            0
        )
        val context = c8.b_2.c
        val task = l8.d_2(handler, call, result, null)
        // Runs the handler as a coroutine in the owner's scope.
        V7.K_2.c(handlerOwner.a, context, task, 2)
    }

    /**
     * Kind 6 hands the result to the credential provider callback stored as target; every other
     * kind invokes target as a one-argument function.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            6 -> CredentialProviderPlayServicesImpl.`$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(
                target as `CredentialProviderPlayServicesImpl$e`?,
                result
            )
            else -> (target as R.f_2).invoke(result)
        }
    }
}
