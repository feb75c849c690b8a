// Stand-in for the Facebook SDK: b() gives the application id, here the app's package name.
package com.facebook

import app.database.AppContextProvider

object v_2 {

    @JvmStatic
    fun b(): String = AppContextProvider.appContext().packageName
}
