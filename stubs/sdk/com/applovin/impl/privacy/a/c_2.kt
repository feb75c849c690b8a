// Stand-in for AppLovin's privacy consent flow: a_2 is one flow, c_2 tracks the running flow (e ends
// it and tells the listener) and d opens a policy link from a dialog button.
package com.applovin.impl.privacy.a

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class a_2

class c_2(private val listener: a_2?) {

    @JvmField
    var currentFlow: com.applovin.impl.privacy.a.a_2? = null

    interface a_2 {
        fun onFlowCompleted(flow: com.applovin.impl.privacy.a.a_2)
    }

    companion object {

        @JvmStatic
        fun e(manager: c_2, flow: com.applovin.impl.privacy.a.a_2) {
            if (manager.currentFlow === flow) manager.currentFlow = null
            manager.listener?.onFlowCompleted(flow)
        }

        @JvmStatic
        fun d(link: Uri, dialog: DialogInterface?, which: Int) {
            val context = (dialog as? Dialog)?.context ?: return
            context.startActivity(Intent(Intent.ACTION_VIEW, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
