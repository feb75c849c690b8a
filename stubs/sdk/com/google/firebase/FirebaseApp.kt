// Stand-in for Firebase's app object: holds the application context; ensureActive fails once the app
// was deleted.
package com.google.firebase

import android.content.Context

class FirebaseApp(@JvmField val context: Context) {

    @JvmField
    var deleted = false

    fun ensureActive() {
        check(!deleted) { "FirebaseApp was deleted" }
    }
}
