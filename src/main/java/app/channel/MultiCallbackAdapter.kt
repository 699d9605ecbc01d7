/*
 * Gathers several unrelated callback roles into one object that forwards each incoming event to
 * target, cast to the type that role needs. The only real logic is commitContent. It turns content
 * inserted by an input method into a payload for an edit text, first asking for read permission
 * when the flags demand it and the platform supports it. The other entry points are thin forwards:
 * some ignore kind, while invoke, onComplete, onFailure, onMessage and onSuccess branch on it,
 * each with a catch-all else.
 */
package app.channel

import A0.C_2
import A0.W_2

import android.content.ClipData
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.util.Log
import android.util.LongSparseArray
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText
import androidx.credentials.playservices.HiddenActivity

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.auth.FlutterFirebaseMultiFactor
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.googlesignin.GoogleSignInApi
import io.flutter.plugins.googlesignin.GoogleSignInPlugin
import io.flutter.plugins.imagepicker.Messages
import io.flutter.plugins.videoplayer.VideoPlayer
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi
import io.flutter.plugins.videoplayer.platformview.PlatformVideoViewFactory
import io.flutter.util.ViewUtils

import java.io.IOException

/**
 * Shared callback object; [kind] selects which behaviour applies to [target].
 */
class MultiCallbackAdapter(
    val target: Any?,
    val kind: Int,
) : w0.l_2.a_2<Any?>,
    C4.b_2.a_2<Any?>,
    A5.j_2<Any?>,
    OnFailureListener,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    BasicMessageChannel.MessageHandler<Any?>,
    PlatformVideoViewFactory.VideoPlayerProvider,
    x0.i_2.b_2,
    ViewUtils.ViewVisitor {

    /**
     * Stores only the load data, with kind 4, the kind under which invoke passes it to a
     * listener's b(); dispatcher, load info, error and canceled flag are dropped.
     */
    constructor(
        dispatcher: B0.b_2.a_2?,
        loadInfo: R0.q_2?,
        loadData: R0.t_2?,
        error: IOException?,
        canceled: Boolean,
    ) : this(loadData, 4)

    /**
     * Stores value with kind 5; dispatcher and timeUs are not kept.
     */
    constructor(dispatcher: B0.b_2.a_2?, value: Any?, timeUs: Long) : this(value, 5)

    /**
     * Returns true only when J.D_2.g, given the edit text and the built payload, returns null; a
     * failed permission request returns false before anything is built.
     */
    fun commitContent(info: L.f_2, flags: Int, opts: Bundle?): Boolean {
        val sdk = Build.VERSION.SDK_INT
        var extras = opts
        // The read permission flag asks for permission on the content before it is handed on, and
        // only from SDK 25 upward; a failed request returns false and inserts nothing.
        if (sdk >= Build.VERSION_CODES.N_MR1 && flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                info.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The caller's opts is copied rather than modified, and a null opts becomes an empty
            // bundle; below SDK 25 or without the grant flag, extras stays the caller's bundle,
            // possibly null.
            val parcelable = info.a.d() as Parcelable?
            extras = opts?.let { Bundle(it) } ?: Bundle()
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        // The clip carries info.a's description and one item made from info.a.a().
        val clip = ClipData(info.a.getDescription(), ClipData.Item(info.a.a()))
        val builder: J.c_2.b_2
        // From SDK 31 the platform builder is used; below that the compat builder gets the same
        // clip and the input method as source, so both paths build the same payload.
        if (sdk >= Build.VERSION_CODES.S) {
            builder = J.c_2.a_2(clip, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            val compatBuilder = J.c_2.c_3()
            builder = compatBuilder
            compatBuilder.a = clip
            compatBuilder.b = ContentInfo.SOURCE_INPUT_METHOD
        }
        // info.a.c() and the extras are applied after the branch, so they reach either builder.
        builder.b(info.a.c())
        builder.setExtras(extras)
        val payload: J.c_2 = builder.a()

        val remaining = J.D_2.g(target as AppCompatEditText, payload)
        return remaining == null
    }

    /**
     * Forwards the timestamp and buffer together with the target's L field; kind is not consulted.
     */
    override fun c(presentationTimeUs: Long, buffer: w0.s_2) {
        Z0.f_2.a(presentationTimeUs, buffer, (target as t1.d_2).L)
    }

    /**
     * Calls initializer.c.b with argument 1 for each item from initializer.b.h(), in order; with
     * no items nothing happens, and the result is always null.
     */
    override fun e(): Any? {
        val initializer = target as A4.q_2
        for (context in initializer.b.h()) {
            initializer.c.b(context, 1)
        }
        return null
    }

    /**
     * Always throws y5.l_2 built from target cast to a string, whatever the kind.
     */
    override fun f(): Any? {
        throw y5.l_2(target as String?)
    }

    /**
     * Looks up the player by id in the target sparse array; an unknown id gives null.
     */
    override fun getVideoPlayer(playerId: Long): VideoPlayer? {
        return (target as LongSparseArray<*>).get(playerId) as VideoPlayer?
    }

    override fun invoke(listener: Any?) {
        // Kind 0 sends the target itself as metadata, kind 1 reads R from the outer object of a
        // W_2.b_2 target, and kind 4 sends the load data to b().
        when (kind) {
            0 -> (listener as t0.v_2.c_2).onMediaMetadataChanged(target as t0.p_2?)
            1 -> (listener as t0.v_2.c_2).onMediaMetadataChanged((target as W_2.b_2).`this$0`.R)
            4 -> (listener as B0.b_2).b(target as R0.t_2?)
            else -> (listener as B0.b_2).javaClass
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 10 completes a multi-factor result; any other kind completes a core-plugin void
        // result with the same task.
        when (kind) {
            10 -> FlutterFirebaseMultiFactor.h(target as GeneratedAndroidFirebaseAuth.VoidResult?, task)
            else -> FlutterFirebaseCorePlugin.h(target as GeneratedAndroidFirebaseCore.VoidResult?, task)
        }
    }

    override fun onFailure(err: Exception) {
        when (kind) {
            7 -> {
                // Example: an ApiException whose status code is in S.a_2.b gives
                // CREATE_INTERRUPTED; one with another code, or any other exception type, gives
                // CREATE_UNKNOWN.
                val errorType = if (err is ApiException) {
                    // Status codes in this set mean the request was interrupted rather than failed.
                    if (S.a_2.b.contains(err.statusCode)) {
                        "CREATE_INTERRUPTED"
                    } else {
                        "CREATE_UNKNOWN"
                    }
                } else {
                    "CREATE_UNKNOWN"
                }
                val activity = target as HiddenActivity
                // The activity's result receiver must already be set; if it is null, the non-null
                // assertion throws before any error is reported.
                val receiver: ResultReceiver = activity.a!!
                // A null exception message is appended as the text "null".
                activity.a(
                    receiver,
                    errorType,
                    "During create public key credential, fido registration failure: " + err.message
                )
            }

            else -> GoogleSignInPlugin.Delegate.e(target as L7.l_2?, err)
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Kinds 11, 12, 14, 15 and 17 to 19 each pick one host API; any other kind goes to the
        // video player instance API, whose non-null cast throws on a null target.
        when (kind) {
            11 -> GeneratedAndroidFirebaseAuth.MultiFactorTotpHostApi.a(
                target as GeneratedAndroidFirebaseAuth.MultiFactorTotpHostApi?, message, reply
            )
            12 -> GeneratedAndroidFirebaseAuth.MultiFactorUserHostApi.f(
                target as GeneratedAndroidFirebaseAuth.MultiFactorUserHostApi?, message, reply
            )
            14 -> GeneratedAndroidFirebaseCore.FirebaseAppHostApi.c(
                target as GeneratedAndroidFirebaseCore.FirebaseAppHostApi?, message, reply
            )
            15 -> GoogleSignInApi.Companion.f(target as GoogleSignInApi, message, reply)
            17 -> Messages.ImagePickerApi.b(target as Messages.ImagePickerApi?, message, reply)
            18 -> io.flutter.plugins.pathprovider.Messages.PathProviderApi.a(
                target as io.flutter.plugins.pathprovider.Messages.PathProviderApi?, message, reply
            )
            19 -> io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi.d(
                target as io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi?, message, reply
            )
            else -> VideoPlayerInstanceApi.Companion.a(target as VideoPlayerInstanceApi, message, reply)
        }
    }

    override fun onSuccess(response: Any?) {
        // Kind 8 invokes target as a one-argument function; any other kind passes the response,
        // cast to Location, to the target's b().
        when (kind) {
            8 -> (target as X.c_2).invoke(response)
            else -> (target as C_2).b(response as Location?)
        }
    }

    /**
     * Passes the target class array and the visited view to ViewUtils.b and returns its result.
     */
    override fun run(sub: View) = ViewUtils.b(target as Array<Class<*>>, sub)
}
