// Stand-in for the Facebook SDK: b(appId) looks up the settings kept for an app, without fetching them.
package com.facebook.internal

import android.content.Context
import app.database.AppContextProvider
import org.json.JSONException
import org.json.JSONObject

object w_2 {

    /**
     * Settings are kept as JSON under the app id in the "app_settings" preferences, e.g.
     * {"session_timeout": 30}; null when none are kept or they cannot be read.
     */
    @JvmStatic
    fun b(appId: String): u_2? {
        val json = AppContextProvider.appContext()
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString(appId, null) ?: return null
        return try {
            u_2(JSONObject(json).getInt("session_timeout"))
        } catch (e: JSONException) {
            null
        }
    }
}
