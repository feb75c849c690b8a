// Stand-in for the Facebook SDK's device login dialog: k builds its content view, r starts a login
// request, l cancels (dismissing the dialog) and o polls the pending request again.
package com.facebook.login

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

class g_2(private val context: Context) {

    /** The dialog the content is shown in. */
    @JvmField
    var v: Dialog? = null

    /** The pending login request. */
    @JvmField
    var Q: Any? = null

    /** The request most recently started. */
    @JvmField
    var started: Any? = null

    fun k(isSmartLogin: Boolean): View =
        TextView(context).apply { text = if (isSmartLogin) "Confirm login" else "Enter the code" }

    fun r(request: Any) {
        started = request
    }

    fun l() {
        v?.dismiss()
        Q = null
    }

    fun o() {
        val request = Q ?: return
        r(request)
    }
}
