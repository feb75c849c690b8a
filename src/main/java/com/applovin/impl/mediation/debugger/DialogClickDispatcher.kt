/*
 * A dialog click listener where a picks who handles the click. Modes 0 to 2 pass b, the dialog and
 * the button index to a static method. Any other mode casts b to g_2 and puts the view from
 * k(false) into its dialog v when one exists. It then passes Q to r when Q is non-null.
 */
package com.applovin.impl.mediation.debugger

import android.content.DialogInterface
import android.net.Uri
import com.facebook.login.g_2

class DialogClickDispatcher(@JvmField val b: Any?, @JvmField val a: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, i: Int) {
        when (a) {
            0 -> {
                b_2.e(b as b_2, dialog, i)
                return
            }

            1 -> {
                com.applovin.impl.privacy.a.c_2.d(b as Uri, dialog, i)
                return
            }

            2 -> {
                com.applovin.impl.sdk.b.b_2.f(b as Runnable, dialog, i)
                return
            }

            else -> {
                val owner = b as g_2
                // The view is built even when v is null, before the Q check.
                val view = owner.k(false)
                val ownerDialog = owner.v
                if (ownerDialog != null) {
                    ownerDialog.setContentView(view)
                }
                val request = owner.Q
                if (request != null) {
                    owner.r(request)
                    return
                }
                return
            }
        }
    }
}
