// Stand-in for the Play services credential provider's callback and hidden activity; sign-in is not rebuilt.
package androidx.credentials.playservices

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver

fun interface `CredentialProviderPlayServicesImpl$e` {
    fun invoke(result: Any?)
}

class CredentialProviderPlayServicesImpl {
    companion object {
        /** Hands the result to the callback. */
        fun `$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(callback: `CredentialProviderPlayServicesImpl$e`?, result: Any?) =
            callback!!.invoke(result)
    }
}

class HiddenActivity : Activity() {
    var a: ResultReceiver? = null

    /** Sends the error type and message through [receiver] as a canceled result. */
    fun a(receiver: ResultReceiver, errorType: String, message: String) {
        receiver.send(RESULT_CANCELED, Bundle().apply {
            putString("errorType", errorType)
            putString("errorMessage", message)
        })
    }
}
