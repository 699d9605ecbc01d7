// Stand-in for a Firebase app; the Firebase services are not rebuilt.
package com.google.firebase

class FirebaseApp
