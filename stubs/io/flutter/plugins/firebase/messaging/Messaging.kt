// Stand-in for the Firebase Messaging Flutter plugin; the messaging service itself is not rebuilt,
// so each call completes its task source at once.
package io.flutter.plugins.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp

class FlutterFirebaseMessagingPlugin {
    companion object {
        fun k(app: FirebaseApp, source: TaskCompletionSource<Void>) = source.setResult(null)

        fun c(map: Map<String, String?>, source: TaskCompletionSource<Void>) = source.setResult(null)

        fun j(plugin: FlutterFirebaseMessagingPlugin, source: TaskCompletionSource<Void>) = source.setResult(null)
    }
}
