// Stand-in for the Facebook SDK's web dialog: cancel closes it and tells its listener.
package com.facebook.internal

import android.app.Dialog
import android.content.Context

class P_2(context: Context, private val onCancel: Runnable?) : Dialog(context) {

    override fun cancel() {
        super.cancel()
        onCancel?.run()
    }
}
