// Stand-in for Firebase Analytics: one instance for the application, sending nothing.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor(context: Context) {
    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics(context.applicationContext).also { instance = it }
    }
}
