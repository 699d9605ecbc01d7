// Stand-in for Firebase Installations; the backend is not rebuilt, so the installation id is made here.
package com.google.firebase.installations

import java.util.UUID

class FirebaseInstallations {
    var id: String? = null

    companion object {
        /** Gives [installations] its installation id when it has none yet. */
        fun d(installations: FirebaseInstallations) {
            if (installations.id == null) installations.id = UUID.randomUUID().toString()
        }
    }
}
